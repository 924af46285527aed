/*
 * Fetches one layer's description as JSON and parses it into a LayerServiceInfo that carries the
 * layer's URL. Only the constructor taking DynamicLayerParams sends parameters; the other two
 * leave the action input null. execute simply returns the fetched info.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.ags.LayerServiceInfo;
import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.io.UserCredentials;

import java.io.EOFException;
import java.lang.reflect.InvocationTargetException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.JsonMappingException;

import java.io.IOException;
/**
 * Retrieves the resource information for the specified layer.
 */
public class LayerServiceInfoTask extends ServiceTask {

	private static final long serialVersionUID = 1L;

	public LayerServiceInfoTask(DynamicLayerParams actionInput,
			String serviceURL, UserCredentials credentials) {
		super(actionInput, serviceURL, credentials);
	}

	public LayerServiceInfoTask(String serviceURL,
			UserCredentials credentials) {
		super(null, serviceURL, credentials);
	}

	public LayerServiceInfoTask(String serviceURL,
			UserCredentials credentials, TaskListener<LayerServiceInfo> callback) {
		super(null, serviceURL, credentials, callback);
	}

	public LayerServiceInfo fetchLayerServiceInfo() throws EOFException,
			ClassNotFoundException, IllegalAccessException,
			InstantiationException, NoSuchMethodException,
			InvocationTargetException, JsonParseException,
			JsonMappingException, IOException, Exception {
		// With a null action input no parameters are passed, so the request is a bare GET on the
		// layer URL.
		JsonParser input = RestRequestHandler.get(serviceURL,
				(actionInput != null) ? actionInput.generateRequestParams() : null,
						getServiceCredentials());

		LayerServiceInfo layerServiceInfo;
		// The finally block closes the parser whether parsing succeeds or throws, so the reply
		// stream is released in both cases.
		try {
			layerServiceInfo = LayerServiceInfo.fromJson(input);
		} finally {
			input.close();
		}
		// The URL is set after parsing, since fromJson here receives only the parser.
		layerServiceInfo.setURL(serviceURL);
		return layerServiceInfo;
	}

	@Override
	public Object execute() throws EOFException, ClassNotFoundException,
			IllegalAccessException, InstantiationException,
			NoSuchMethodException, InvocationTargetException,
			JsonParseException, JsonMappingException, IOException, Exception {
		return fetchLayerServiceInfo();
	}

}
