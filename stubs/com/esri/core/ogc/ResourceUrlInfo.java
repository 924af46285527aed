// Stand-in for the ArcGIS runtime's com.esri.core.ogc.ResourceUrlInfo: written from what the tree calls on it.
package com.esri.core.ogc;

public class ResourceUrlInfo {
}
