// Stand-in for the ArcGIS runtime's com.esri.core.internal.tasks.kml.KMLParameters: the KML
// document to convert, the conversion service that turns KML into feature JSON, and the spatial
// reference wanted for the result.
package com.esri.core.internal.tasks.kml;

import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ActionInput;

import java.util.LinkedHashMap;
import java.util.Map;

public class KMLParameters extends ActionInput {

	private static final long serialVersionUID = 1L;

	private final String kmlUrl;
	private final String serviceUrl;
	private final SpatialReference outSpatialReference;

	public KMLParameters(String kmlUrl, String serviceUrl, SpatialReference outSpatialReference) {
		this.kmlUrl = kmlUrl;
		this.serviceUrl = serviceUrl;
		this.outSpatialReference = outSpatialReference;
	}

	public String getKmlUrl() {
		return kmlUrl;
	}

	public String getServiceUrl() {
		return serviceUrl;
	}

	@Override
	public boolean validate() {
		return kmlUrl != null && serviceUrl != null;
	}

	@Override
	public Map<String, String> generateRequestParams() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("url", kmlUrl);
		params.put("model", "simple");
		params.put("folders", "");
		if (outSpatialReference != null && outSpatialReference.getID() > 0) {
			params.put("outSR", "{\"wkid\":" + outSpatialReference.getID() + "}");
		}
		params.put("f", "json");
		return params;
	}
}
