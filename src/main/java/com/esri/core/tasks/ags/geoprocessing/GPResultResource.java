/*
 * Turns a geoprocessing result JSON object into arrays of output parameters and messages. The
 * static fromJson reads the object's fields: each element of a "results" array goes through
 * GPParameter.createFromJson, and each element of a "messages" array goes through
 * GPMessage.fromJson. Any other field is skipped. The getters return those arrays, which stay null
 * when a field is missing.
 */
package com.esri.core.tasks.ags.geoprocessing;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;

import java.io.EOFException;
import java.net.MalformedURLException;
import java.util.ArrayList;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.JsonMappingException;

import java.io.IOException;
public class GPResultResource {
	private GPMessage[] messages;
	private GPParameter[] outputParameters;

	/**
	 * Creates an empty GPResultResource object.
	 */
	public GPResultResource() {
		super();
	}

	public static GPResultResource fromJson(JsonParser jp) throws EOFException,
			MalformedURLException, JsonParseException, JsonMappingException, IOException {
		if (!GeometryJsonUtils.isStartObject(jp)) {
			throw new EsriServiceException(
					"Unable to parse the Response for this GPJobResource.");
		}
		GPResultResource resultResource = new GPResultResource();
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String field = jp.getCurrentName();
			jp.nextToken();
			if ("results".equals(field)) {
				// A non-array value, such as null, is skipped. The field stays null rather than
				// becoming an empty array.
				if (jp.getCurrentToken() != JsonToken.START_ARRAY) {
					jp.skipChildren();
					continue;
				}
				ArrayList<GPParameter> params = new ArrayList<GPParameter>();
				// nextToken moves to each element's first token. The delegate must consume the
				// whole element so that the next call lands on the following element or END_ARRAY.
				while (jp.nextToken() != JsonToken.END_ARRAY) {
					params.add(GPParameter.createFromJson(jp));
				}
				// If "results" appears twice, the later array replaces the earlier one.
				resultResource.outputParameters = params
						.toArray(new GPParameter[0]);
			} else if ("messages".equals(field)) {
				if (jp.getCurrentToken() != JsonToken.START_ARRAY) {
					jp.skipChildren();
					continue;
				}
				ArrayList<GPMessage> messages = new ArrayList<GPMessage>();
				while (jp.nextToken() != JsonToken.END_ARRAY) {
					messages.add(GPMessage.fromJson(jp));
				}
				resultResource.messages = messages.toArray(new GPMessage[0]);
			} else {
				jp.skipChildren();
			}
		}
		return resultResource;
	}

	/**
	 * Gets the messages of the GPResultResource.
	 * 
	 * @return the messages of the GPResultResource.
	 */
	public GPMessage[] getMessages() {
		return messages;
	}

	/**
	 * Gets the output parameters of the GPResultResource.
	 * 
	 * @return the output parameters of the GPResultResource.
	 */
	public GPParameter[] getOutputParameters() {
		return outputParameters;
	}
}
