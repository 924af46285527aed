// Stand-in for the ArcGIS runtime's com.esri.core.internal.tasks.xml.wmts.WmtsTileRequest: written from what the tree calls on it.
package com.esri.core.internal.tasks.xml.wmts;

public class WmtsTileRequest {
}
