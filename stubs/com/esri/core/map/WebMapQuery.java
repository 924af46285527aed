// Stand-in for the ArcGIS runtime's com.esri.core.map.WebMapQuery: written from what the tree calls on it.
package com.esri.core.map;

public class WebMapQuery {
}
