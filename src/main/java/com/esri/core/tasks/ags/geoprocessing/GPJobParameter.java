package com.esri.core.tasks.ags.geoprocessing;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * A lightweight data object.
 */
public class GPJobParameter {

	private String paramName;

	private String paramURL;

	/**
	 * GPJobParameter instances are normally created from JSON responses.
	 */
	public static GPJobParameter[] fromJson(JsonParser jsonParser) {
		// The response must be a JSON object. Each field name becomes one parameter, in response
		// order, and an empty object gives an empty array.
		if (!GeometryJsonUtils.isStartObject(jsonParser)) {
			throw new EsriServiceException(
					"Unable to parse the Response for this GPJobParameter.");
		}
		List<GPJobParameter> param = new ArrayList<GPJobParameter>();
		while (jsonParser.b() != JsonToken.END_OBJECT) {
			GPJobParameter gpJobParameter = new GPJobParameter();
			String sb = jsonParser.h();
			gpJobParameter.paramName = sb;
			jsonParser.b();
			// A value may be an object such as {"paramUrl":"results/out"} or a plain string. An
			// object whose first field is not paramUrl adds no entry.
			if (jsonParser.f() == JsonToken.START_OBJECT) {
				jsonParser.b();
				if ("paramUrl".equals(jsonParser.h())) {
					jsonParser.b();
					gpJobParameter.paramURL = jsonParser.l();
					param.add(gpJobParameter);
					jsonParser.b();
				} else {
					jsonParser.d();
				}
			} else {
				gpJobParameter.paramURL = jsonParser.l();
				param.add(gpJobParameter);
			}
		}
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
