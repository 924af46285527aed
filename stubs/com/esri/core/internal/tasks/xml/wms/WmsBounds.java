// Stand-in for the ArcGIS runtime's com.esri.core.internal.tasks.xml.wms.WmsBounds: written from what the tree calls on it.
package com.esri.core.internal.tasks.xml.wms;

public class WmsBounds {
}
