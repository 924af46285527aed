// Stand-in for the ArcGIS runtime's com.esri.core.ags.FeatureServiceInfo: the parts of a feature
// service's REST description the sync tasks use (layers, initial extent, spatial reference, sync
// capabilities) and the answer of a replica registration (replicaID, layers registered).
package com.esri.core.ags;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class FeatureServiceInfo {

	private String url;
	private final List<Integer> layerIds = new ArrayList<Integer>();
	private Envelope initialExtent;
	private SpatialReference spatialReference;
	private SyncCapabilities syncCapabilities;
	private String geodatabaseId;
	private final List<Integer> registeredLayerIds = new ArrayList<Integer>();

	public static FeatureServiceInfo fromJson(JsonParser parser, String url) throws IOException {
		if (parser == null) {
			return null;
		}
		if (parser.getCurrentToken() == null) {
			parser.nextToken();
		}
		if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
			return null;
		}
		FeatureServiceInfo info = new FeatureServiceInfo();
		info.url = url;
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String name = parser.getCurrentName();
			parser.nextToken();
			if ("layers".equals(name) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
				while (parser.nextToken() != JsonToken.END_ARRAY) {
					Integer id = readLayerId(parser);
					if (id != null) {
						info.layerIds.add(id);
					}
				}
			} else if ("layerServerGens".equals(name) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
				while (parser.nextToken() != JsonToken.END_ARRAY) {
					Integer id = readLayerId(parser);
					if (id != null) {
						info.registeredLayerIds.add(id);
					}
				}
			} else if ("initialExtent".equals(name)) {
				com.esri.core.geometry.MapGeometry mg = GeometryJsonUtils.readMapGeometry(parser);
				if (mg != null && mg.getGeometry() instanceof Envelope) {
					info.initialExtent = (Envelope) mg.getGeometry();
					if (info.spatialReference == null) {
						info.spatialReference = mg.getSpatialReference();
					}
				}
			} else if ("spatialReference".equals(name)) {
				info.spatialReference = SpatialReference.fromJson(parser);
			} else if ("syncCapabilities".equals(name)) {
				info.syncCapabilities = SyncCapabilities.fromJson(parser);
			} else if ("replicaID".equals(name)) {
				info.geodatabaseId = parser.getText();
			} else {
				parser.skipChildren();
			}
		}
		return info;
	}

	/** The "id" (or "layerId") of a layer object. */
	private static Integer readLayerId(JsonParser parser) throws IOException {
		Integer id = null;
		if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
			parser.skipChildren();
			return null;
		}
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String name = parser.getCurrentName();
			parser.nextToken();
			if ("id".equals(name) || "layerId".equals(name)) {
				id = parser.getIntValue();
			} else {
				parser.skipChildren();
			}
		}
		return id;
	}

	public String getUrl() {
		return url;
	}

	public int[] getLayerIds() {
		int[] ids = new int[layerIds.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = layerIds.get(i);
		}
		return ids;
	}

	public Envelope getInitialExtent() {
		return initialExtent;
	}

	public SpatialReference getSpatialReference() {
		return spatialReference;
	}

	/** The sync capabilities; when the service gave none, none are supported. */
	public SyncCapabilities getSyncCapabilities() {
		return syncCapabilities;
	}

	public String getGeodatabaseId() {
		return geodatabaseId;
	}

	public List<Integer> getSuccessfullyRegisteredLayerIds() {
		return registeredLayerIds;
	}
}
