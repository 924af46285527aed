// Stand-in for the ArcGIS runtime's com.esri.core.geodatabase.GeopackageFeatureTable: written from what the tree calls on it.
package com.esri.core.geodatabase;

public class GeopackageFeatureTable {
}
