// Stand-in for the ArcGIS runtime's com.esri.core.internal.tasks.kml.KMLTask: asks a KML
// conversion service for the JSON form of a KML document and hands each part to the callback as
// it is read: a feature layer per feature collection layer, the ground overlays and the network
// links; the folders go into the returned document.
package com.esri.core.internal.tasks.kml;

import com.esri.android.map.ags.ArcGISFeatureLayer;
import com.esri.core.geometry.Geometry;
import com.esri.core.internal.io.handler.AuthContext;
import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.value.KMLFolderInfo;
import com.esri.core.internal.value.KMLGroundOverlayInfo;
import com.esri.core.internal.value.KMLNetworkLinkInfo;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.FeatureSet;
import com.esri.core.map.Graphic;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.ObjectMapper;

public class KMLTask {

	private final KMLParameters parameters;
	private final CallbackListener<Object> callback;

	public KMLTask(KMLParameters parameters, CallbackListener<Object> callback) {
		this.parameters = parameters;
		this.callback = callback;
	}

	public KMLDocument execute() throws IOException {
		if (!parameters.validate()) {
			throw new IOException("A KML document and a KML conversion service URL are needed");
		}
		KMLDocument document = new KMLDocument();
		JsonParser parser = RestRequestHandler.get(parameters.getServiceUrl(), parameters.generateRequestParams(),
				AuthContext.create(parameters.getServiceUrl(), null));
		if (parser == null) {
			return document;
		}
		try {
			if (parser.getCurrentToken() == null) {
				parser.nextToken();
			}
			while (parser.nextToken() == JsonToken.FIELD_NAME) {
				String name = parser.getCurrentName();
				parser.nextToken();
				if ("folders".equals(name) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
					while (parser.nextToken() != JsonToken.END_ARRAY) {
						document.folders.add(KMLFolderInfo.fromJson(parser));
					}
				} else if ("groundOverlays".equals(name) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
					while (parser.nextToken() != JsonToken.END_ARRAY) {
						notify(KMLGroundOverlayInfo.fromJson(parser));
					}
				} else if ("networkLinks".equals(name) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
					while (parser.nextToken() != JsonToken.END_ARRAY) {
						notify(KMLNetworkLinkInfo.fromJson(parser));
					}
				} else if ("featureCollection".equals(name)) {
					readFeatureCollection(new ObjectMapper().readTree(parser), document);
				} else {
					parser.skipChildren();
				}
			}
		} finally {
			parser.close();
		}
		return document;
	}

	/** Makes a feature layer of each layer; records the graphic id of each feature id. */
	private void readFeatureCollection(JsonNode collection, KMLDocument document) throws IOException {
		JsonNode layers = collection == null ? null : collection.get("layers");
		if (layers == null || !layers.isArray()) {
			return;
		}
		for (JsonNode layer : layers) {
			JsonNode definition = layer.get("layerDefinition");
			JsonNode set = layer.get("featureSet");
			if (definition == null || set == null) {
				continue;
			}
			JsonParser sp = set.traverse();
			sp.nextToken();
			FeatureSet features = FeatureSet.fromJson(sp);
			ArcGISFeatureLayer featureLayer = new ArcGISFeatureLayer(definition.toString(), features,
					new ArcGISFeatureLayer.Options());
			Map<Integer, Integer> ids = new HashMap<Integer, Integer>();
			Graphic[] graphics = features == null ? null : features.getGraphics();
			int[] graphicIds = featureLayer.getGraphicIDs();
			for (int i = 0; graphics != null && graphicIds != null && i < graphics.length && i < graphicIds.length; i++) {
				Object id = graphics[i].getAttributeValue("id");
				if (id instanceof Number) {
					ids.put(((Number) id).intValue(), graphicIds[i]);
				}
			}
			Geometry.Type type = featureLayer.getGeometryType();
			if (type != null) {
				document.graphicIds.put(type, ids);
			}
			notify(featureLayer);
		}
	}

	private void notify(Object part) {
		if (callback != null && part != null) {
			callback.onCallback(part);
		}
	}
}
