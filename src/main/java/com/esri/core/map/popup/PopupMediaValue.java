/*
 * Parses and writes the value object of a popup media entry as either an image value (sourceURL,
 * linkURL) or a chart value (fields, normalizeField), chosen by the keys found. fromJson creates
 * the subclass when it meets the first recognized key and fills later keys into that same
 * instance. toJson branches on the runtime subclass to write the matching keys back, skipping any
 * that are null.
 */
package com.esri.core.map.popup;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
public abstract class PopupMediaValue {

	public static PopupMediaValue fromJson(JsonParser jr) throws IOException {
		if (!GeometryJsonUtils.isStartObject(jr)) {
			throw new EsriServiceException("This response cannot be parsed.");
		}

		// Stays null if the object holds no recognized key, so an empty object yields a null
		// value.
		PopupMediaValue mv = null;

		while (jr.nextToken() != JsonToken.END_OBJECT) {
			String s = jr.getCurrentName();
			jr.nextToken();

			if ("sourceURL".equals(s)) {
				if (mv == null) {
					mv = new PopupImageMediaValue();
				}
				((PopupImageMediaValue) mv).sourceURL = jr.getText();
				continue;
			}

			if ("linkURL".equals(s)) {
				if (mv == null) {
					mv = new PopupImageMediaValue();
				}
				((PopupImageMediaValue) mv).linkURL = jr.getText();
				continue;
			}

			if ("fields".equals(s)) {
				if (mv == null) {
					mv = new PopupChartMediaValue();
				}
				List<String> fields = new ArrayList<String>();
				// The current token is the array's START_ARRAY. Each further token up to END_ARRAY
				// is taken as one field name, so ["POP","AREA"] becomes a two-element array.
				while (jr.nextToken() != JsonToken.END_ARRAY) {
					fields.add(jr.getText());
				}
				((PopupChartMediaValue) mv).fields = fields.toArray(new String[0]);
				continue;
			}
			if ("normalizeField".equals(s)) {
				if (mv == null) {
					mv = new PopupChartMediaValue();
				}
				((PopupChartMediaValue) mv).normalizeField = jr.getText();
				continue;
			} else {
				// ignored Json that was not recognized
				jr.skipChildren();
			}

		}

		return mv;
	}

	public abstract VALUE_TYPE getType();

	public String toJson() throws IOException {
		StringWriter writer = new StringWriter();
		JsonGenerator json = GeometryJsonUtils.createGenerator(writer);

		json.writeStartObject(); // start the object

		// A subclass that is neither image nor chart writes only the braces, giving "{}".
		if (this instanceof PopupImageMediaValue) {
			PopupImageMediaValue mv = (PopupImageMediaValue) this;

			if (mv.sourceURL != null) {
				json.writeStringField("sourceURL", mv.sourceURL);
			}

			if (mv.linkURL != null) {
				json.writeStringField("linkURL", mv.linkURL);
			}
		}

		else if (this instanceof PopupChartMediaValue) {
			PopupChartMediaValue cv = (PopupChartMediaValue) this;
			if (cv.fields != null) {
				json.writeArrayFieldStart("fields");
				for (String elem : cv.fields) {
					json.writeString(elem);
				}
				json.writeEndArray();
			}

			if (cv.normalizeField != null) {
				json.writeStringField("normalizeField", cv.normalizeField);
			}

		}

		json.writeEndObject(); // end the object
		// Closing flushes buffered output into the writer before its text is read.
		json.close();

		return writer.toString();
	}

	public enum VALUE_TYPE {
		/**
		 * Specifies the image value-type is used
		 */
		IMAGE,
		/**
		 * Specifies the chart value-type is used
		 */
		CHART
	}
}
