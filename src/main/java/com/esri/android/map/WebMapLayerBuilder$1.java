package com.esri.android.map;

// synthetic class
class WebMapLayerBuilder$1 {
}
