/*
 * Turns a job-results JSON object into name and URL pairs, one per key, in document order. A value
 * is taken either as plain text or from an inner object whose first field is "paramUrl". Any other
 * inner object produces no entry.
 */
package com.esri.core.tasks.ags.geoprocessing;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * A lightweight data object.
 */
public class GPJobParameter {

	private String paramName;

	private String paramURL;

	/**
	 * GPJobParameter instances are normally created from JSON responses.
	 */
	public static GPJobParameter[] fromJson(JsonParser jsonParser) throws IOException {
		// The parser must sit on the outer START_OBJECT token, or an EsriServiceException is
		// thrown.
		if (!GeometryJsonUtils.isStartObject(jsonParser)) {
			throw new EsriServiceException(
					"Unable to parse the Response for this GPJobParameter.");
		}
		List<GPJobParameter> param = new ArrayList<GPJobParameter>();
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			GPJobParameter gpJobParameter = new GPJobParameter();
			String sb = jsonParser.getCurrentName();
			gpJobParameter.paramName = sb;
			jsonParser.nextToken();
			if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
				jsonParser.nextToken();
				// For example, "out":{"paramUrl":"results/out"} gives name "out" and URL
				// "results/out". The following step lands on the inner END_OBJECT only when
				// paramUrl is the object's only field.
				if ("paramUrl".equals(jsonParser.getCurrentName())) {
					jsonParser.nextToken();
					gpJobParameter.paramURL = jsonParser.getText();
					param.add(gpJobParameter);
					jsonParser.nextToken();
				} else {
					// Each pass steps to a value, skips its nested content and moves to the next
					// name or END_OBJECT. An empty inner object skips the loop, and the key is
					// dropped.
					while (jsonParser.getCurrentToken() != JsonToken.END_OBJECT) {
						jsonParser.nextToken();
						jsonParser.skipChildren();
						jsonParser.nextToken();
					}
				}
			} else {
				// A scalar value is taken as the URL text; for example, "out":"results/out" gives
				// URL "results/out".
				gpJobParameter.paramURL = jsonParser.getText();
				param.add(gpJobParameter);
			}
		}
		// An empty outer object yields an empty array, not null.
		return param.toArray(new GPJobParameter[0]);
	}

	/**
	 * Getter returns the name of the parameter property.
	 */
	public String getParamName() {
		return paramName;
	}

	/**
	 * Getter returns the ParamURl property.
	 */
	public String getParamURL() {
		return paramURL;
	}

	/**
	 * Setter sets the name of parameter property.
	 */
	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	/**
	 * Setter sets the paramUrl property.
	 */
	public void setParamURL(String paramURL) {
		this.paramURL = paramURL;
	}

}
