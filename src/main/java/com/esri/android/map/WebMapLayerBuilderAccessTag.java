package com.esri.android.map;

// synthetic class
class WebMapLayerBuilderAccessTag {
}
