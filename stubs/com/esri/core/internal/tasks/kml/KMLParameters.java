// Stand-in for the ArcGIS runtime's com.esri.core.internal.tasks.kml.KMLParameters: written from what the tree calls on it.
package com.esri.core.internal.tasks.kml;

public class KMLParameters {
}
