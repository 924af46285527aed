// Stand-in for the ArcGIS runtime's com.esri.core.internal.legend.fetch.ContextListAdapter: fetches
// a map service's legend resource ({"layers":[{"layerId":..,"legend":[...]}]}) and gives each
// layer info of the map the legend entries of its id.
package com.esri.core.internal.legend.fetch;

import com.esri.android.map.ags.ArcGISLayerInfo;
import com.esri.core.internal.io.handler.AuthContext;
import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.io.UserCredentials;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class ContextListAdapter {

	private final ArcGISLayerInfo[] layerInfos;
	private final String url;
	private final UserCredentials credentials;

	public ContextListAdapter(ArcGISLayerInfo[] layerInfos, String url, UserCredentials credentials) {
		this.layerInfos = layerInfos;
		this.url = url;
		this.credentials = credentials;
	}

	/** True once the legend was read and handed to the layer infos. */
	public boolean execute() throws Exception {
		if (layerInfos == null || url == null) {
			return false;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("f", "json");
		JsonParser parser = RestRequestHandler.get(url + "/legend", params, AuthContext.create(url, credentials));
		if (parser == null) {
			return false;
		}
		try {
			if (parser.getCurrentToken() == null) {
				parser.nextToken();
			}
			if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
				return false;
			}
			Map<Integer, ArcGISLayerInfo> byId = new HashMap<Integer, ArcGISLayerInfo>();
			for (ArcGISLayerInfo info : layerInfos) {
				if (info != null) {
					byId.put(info.getId(), info);
				}
			}
			while (parser.nextToken() != JsonToken.END_OBJECT) {
				String name = parser.getCurrentName();
				parser.nextToken();
				if ("layers".equals(name) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
					while (parser.nextToken() != JsonToken.END_ARRAY) {
						ArcGISLayerInfo read = ArcGISLayerInfo.fromJson(parser);
						ArcGISLayerInfo target = read != null ? byId.get(read.getId()) : null;
						if (target != null) {
							target.setLegend(read.getLegend());
						}
					}
				} else {
					parser.skipChildren();
				}
			}
			return true;
		} finally {
			parser.close();
		}
	}
}
