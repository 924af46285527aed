// Stand-in for the ArcGIS runtime's com.esri.core.map.ServerFile: written from what the tree calls on it.
package com.esri.core.map;

public class ServerFile {
}
