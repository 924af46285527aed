/*
 * Retrieves a map service's description. A GET on the service URL with no parameters returns JSON,
 * which MapServiceInfo parses together with the URL. Both constructors pass a null action input;
 * the second also takes a listener typed to MapServiceInfo. execute delegates to the fetch.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.ags.MapServiceInfo;
import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.io.UserCredentials;

import java.io.EOFException;
import java.lang.reflect.InvocationTargetException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

import java.io.IOException;
public class MapServiceInfoTask extends ServiceTask {

	private static final long serialVersionUID = 1L;

	public MapServiceInfoTask(String serviceURL, UserCredentials credentials) {
		super(null, serviceURL, credentials);
	}

	public MapServiceInfoTask(String serviceURL, UserCredentials credentials,
			TaskListener<MapServiceInfo> callback) {
		super(null, serviceURL, credentials, callback);
	}

	/**
	 * Retrieves the MapServer information.
	 */
	public MapServiceInfo fetchMapServiceInfo() throws EOFException,
			ClassNotFoundException, IllegalAccessException,
			InstantiationException, NoSuchMethodException,
			InvocationTargetException, JsonParseException, 
			JsonMappingException, IOException {
		// A failure in either the request or the parsing reaches the caller of execute as one of
		// the declared exceptions.
		return MapServiceInfo.fromJson(RestRequestHandler.get(
				serviceURL, null, getServiceCredentials()), serviceURL);
	}
	
	@Override
	public Object execute() throws EOFException, ClassNotFoundException,
			IllegalAccessException, InstantiationException,
			NoSuchMethodException, InvocationTargetException,
			JsonParseException, JsonMappingException, IOException {
		return fetchMapServiceInfo();
	}

}
