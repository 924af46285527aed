/*
 * Represents one sub-layer entry of a web map read from JSON. The constructor is private, so
 * fromJson is the only way to get an instance; it fills the package-private fields, and the
 * getters expose them. The parser must sit on the object's opening brace. Each name/value pair is
 * read in turn: popupInfo goes to WebMapPopupInfo, featureSet goes to FeatureSet, and unknown
 * fields are skipped together with any nested content. showLegendSet records whether showLegend
 * came from the JSON, because the default false cannot otherwise be told apart from an explicit
 * false.
 */
package com.esri.core.portal;

import com.esri.core.map.FeatureSet;

import java.io.EOFException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

import java.io.IOException;
public class WebMapSubLayer {

	/**
	 * Kept as compact JSON text rebuilt from the parsed tree, not as an object.
	 */
	String layerDefinition; // JSON string
	FeatureSet featureSet;
	/**
	 * Stays -1 when "id" is absent or is not an integer token.
	 */
	int layerId = -1;
	String layerURL;
	String name;
	String title;
	boolean showLegend = false;
	String legendURL;

	/**
	 * Set to true only by fromJson, when a showLegend field is present.
	 */
	boolean showLegendSet = false;

	WebMapPopupInfo popupInfo;

	private WebMapSubLayer() {

	}

	boolean hasShowLegendSet() {
		return showLegendSet;
	}

	public FeatureSet getFeatureSet() {
		return featureSet;
	}

	public String getLayerDefinition() {
		return layerDefinition;
	}

	public int getLayerId() {
		return layerId;
	}

	public String getLayerURL() {
		return layerURL;
	}

	public String getLegendURL() {
		return legendURL;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public WebMapPopupInfo getWebMapPopupInfo() {
		return popupInfo;
	}

	public boolean isShowLegend() {
		return showLegend;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Returns null instead of throwing when the parser is null or not on START_OBJECT; on success
	 * the parser is left on the matching END_OBJECT.
	 */
	static WebMapSubLayer fromJson(JsonParser jsonParser)
			throws PortalException, EOFException, JsonParseException,
			JsonMappingException, IOException {

		if (jsonParser == null
				|| jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			return null;
		}

		WebMapSubLayer webMapSubLayer = new WebMapSubLayer();

		// Each branch must consume its whole value, so that the next nextToken lands on the
		// following field name or on the closing brace.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			// Proceed to value
			jsonParser.nextToken();
			// An id given as a string, such as "3", fails this test and matches no other branch,
			// so it is skipped and layerId stays -1.
			if ("id".equals(fieldName)
					&& jsonParser.getCurrentToken() == JsonToken.VALUE_NUMBER_INT) {
				webMapSubLayer.layerId = jsonParser.getIntValue();
			} else if ("layerUrl".equals(fieldName)) {
				webMapSubLayer.layerURL = jsonParser.getText();
			} else if ("popupInfo".equals(fieldName)) {
				webMapSubLayer.popupInfo = WebMapPopupInfo
						.fromJson(jsonParser);
			} else if ("featureSet".equals(fieldName)) {

				FeatureSet fset = FeatureSet
						.fromJson(jsonParser, true);
				webMapSubLayer.featureSet = fset;
			} else if ("layerDefinition".equals(fieldName)) {
				// readTree consumes the entire nested value, and toString writes it back as a
				// single JSON string.
				String layerDefinition = new ObjectMapper().readTree(jsonParser).toString();
				webMapSubLayer.layerDefinition = layerDefinition;
			} else if ("showLegend".equals(fieldName)) {
				boolean showLegend = jsonParser.getBooleanValue();
				webMapSubLayer.showLegend = showLegend;
				webMapSubLayer.showLegendSet = true;

			} else if ("title".equals(fieldName)) {
				webMapSubLayer.title = jsonParser.getText();
			} else if ("name".equals(fieldName)) {
				webMapSubLayer.name = jsonParser.getText();
			} else if ("legendURL".equals(fieldName)) {
				webMapSubLayer.legendURL = jsonParser.getText();
			} else {
				// For a scalar this does nothing; for an object or array it jumps to the matching
				// end token, so nested braces cannot end the loop early.
				jsonParser.skipChildren();
			}

		}

		return webMapSubLayer;

	}

}
