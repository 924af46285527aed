// Stand-in for the ArcGIS runtime's com.esri.core.internal.tasks.xml.wms.WmsRequestParameters: the
// request parameters every WMS request carries (SERVICE=WMS, REQUEST=..., VERSION when known).
package com.esri.core.internal.tasks.xml.wms;

import com.esri.core.internal.tasks.ActionInput;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class WmsRequestParameters extends ActionInput {

	private static final long serialVersionUID = 1L;

	private final String request;
	private String version;

	protected WmsRequestParameters(String request) {
		this.request = request;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public Map<String, String> generateRequestParams() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("SERVICE", "WMS");
		params.put("REQUEST", request);
		if (version != null && version.length() > 0) {
			params.put("VERSION", version);
		}
		return params;
	}
}
