// Stand-in for the ArcGIS runtime's com.esri.core.internal.tasks.xml.wmts.WmtsParserConfig: how a
// WMTS capabilities document is asked for (RESTful or key-value-pair requests).
package com.esri.core.internal.tasks.xml.wmts;

import com.esri.core.ogc.wmts.WMTSServiceMode;

public class WmtsParserConfig {

	private WMTSServiceMode mode = WMTSServiceMode.REST;

	public WMTSServiceMode getMode() {
		return mode;
	}

	public void setMode(WMTSServiceMode mode) {
		this.mode = mode == null ? WMTSServiceMode.REST : mode;
	}
}
