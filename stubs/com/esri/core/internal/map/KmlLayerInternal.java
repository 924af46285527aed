// Stand-in for the ArcGIS runtime's com.esri.core.internal.map.KmlLayerInternal: written from what the tree calls on it.
package com.esri.core.internal.map;

public class KmlLayerInternal {
}
