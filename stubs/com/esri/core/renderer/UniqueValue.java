// Stand-in for the ArcGIS runtime's com.esri.core.renderer.UniqueValue: written from what the tree calls on it.
package com.esri.core.renderer;

public class UniqueValue {
}
