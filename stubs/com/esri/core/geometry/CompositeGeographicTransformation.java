// Stand-in for the ArcGIS runtime's com.esri.core.geometry.CompositeGeographicTransformation:
// an ordered list of GeographicTransformation steps, written as {"geoTransforms":[...]}.
package com.esri.core.geometry;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class CompositeGeographicTransformation {

	private final List<GeographicTransformation> steps = new ArrayList<GeographicTransformation>();

	public CompositeGeographicTransformation add(GeographicTransformation step) {
		if (step != null) {
			steps.add(step);
		}
		return this;
	}

	public List<GeographicTransformation> getTransformations() {
		return Collections.unmodifiableList(steps);
	}

	public String getTransformationText() {
		StringBuilder sb = new StringBuilder("{\"geoTransforms\":[");
		for (int i = 0; i < steps.size(); i++) {
			if (i > 0) {
				sb.append(',');
			}
			sb.append(steps.get(i).toJson());
		}
		return sb.append("]}").toString();
	}

	/** Reads either {"geoTransforms":[...]} or a single transformation object; null when empty. */
	public static CompositeGeographicTransformation parse(JsonParser parser) throws IOException {
		if (parser.getCurrentToken() == null) {
			parser.nextToken();
		}
		if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
			return null;
		}
		CompositeGeographicTransformation result = new CompositeGeographicTransformation();
		String text = null;
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String name = parser.getCurrentName();
			parser.nextToken();
			if ("geoTransforms".equals(name) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
				while (parser.nextToken() != JsonToken.END_ARRAY) {
					result.add(GeographicTransformation.fromJson(parser));
				}
			} else if ("wkid".equals(name)) {
				text = text == null ? "{" : text + ",";
				text += "\"wkid\":" + parser.getIntValue();
			} else if ("transformForward".equals(name)) {
				text = text == null ? "{" : text + ",";
				text += "\"transformForward\":" + parser.getBooleanValue();
			} else {
				parser.skipChildren();
			}
		}
		if (text != null) {
			result.add(GeographicTransformation.fromJson(text + "}"));
		}
		return result.steps.isEmpty() ? null : result;
	}
}
