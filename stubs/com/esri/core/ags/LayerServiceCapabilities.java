// Stand-in for the ArcGIS runtime's com.esri.core.ags.LayerServiceCapabilities: written from what the tree calls on it.
package com.esri.core.ags;

public class LayerServiceCapabilities {
}
