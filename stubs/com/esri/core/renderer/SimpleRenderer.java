// Stand-in for the ArcGIS runtime's com.esri.core.renderer.SimpleRenderer: written from what the tree calls on it.
package com.esri.core.renderer;

public class SimpleRenderer {
}
