/*
 * Returns a service's JSON reply as text. The optional DynamicLayerParams become query parameters,
 * and the reply is read into a tree node and turned back into a string with toString. Constructors
 * with and without layer parameters exist; execute returns the same string.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.UserCredentials;

import java.io.EOFException;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.JsonMappingException;

import java.io.IOException;
public class StringTask extends ServiceTask {

	private static final long serialVersionUID = 1L;

	public StringTask(DynamicLayerParams actionInput, String serviceURL,
			UserCredentials credentials) {
		super(actionInput, serviceURL, credentials);
	}

	public StringTask(DynamicLayerParams actionInput, String serviceURL,
			UserCredentials credentials, TaskListener<String> callback) {
		super(actionInput, serviceURL, credentials, callback);
	}

	public StringTask(String serviceURL, UserCredentials credentials) {
		super(null, serviceURL, credentials);
	}

	public String fetchString() throws EOFException, JsonMappingException, IOException, Exception {

		String jsonstr = null;
		// When no action input was given, the request carries no parameters.
		JsonParser input = RestRequestHandler.get(serviceURL,
				actionInput != null ? actionInput.generateRequestParams() : null,
				getServiceCredentials());
		// The whole reply is read into one node before the parser is closed, so the string covers
		// the full response.
		jsonstr = GeometryJsonUtils.readNode(input).toString();
		input.close();

		return jsonstr;
	}

	@Override
	public Object execute() throws EOFException, JsonMappingException, IOException, Exception {
		return fetchString();
	}

}
