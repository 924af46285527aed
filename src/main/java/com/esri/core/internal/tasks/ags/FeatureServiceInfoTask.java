/*
 * Reads the description of a feature service. A GET on the service URL with no extra parameters
 * returns JSON, which is parsed into a FeatureServiceInfo tied to that same URL. The task has no
 * action input, so both constructors pass null, and execute just returns the fetched info.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.ags.FeatureServiceInfo;
import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.io.UserCredentials;

import java.io.EOFException;
import java.lang.reflect.InvocationTargetException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

import java.io.IOException;
public class FeatureServiceInfoTask extends ServiceTask {

	private static final long serialVersionUID = 1L;

	public FeatureServiceInfoTask(String serviceURL,
			UserCredentials credentials) {
		super(null, serviceURL, credentials);
	}

	public FeatureServiceInfoTask(String serviceURL,
			UserCredentials credentials, TaskListener<FeatureServiceInfo> callback) {
		super(null, serviceURL, credentials, callback);
	}

	public FeatureServiceInfo fetchFeatureServiceInfo() throws EOFException,
			ClassNotFoundException, IllegalAccessException,
			InstantiationException, NoSuchMethodException,
			InvocationTargetException, JsonParseException,
			JsonMappingException, IOException {

		// The URL goes both to the request and to the parser, so the resulting info records where
		// it was read from.
		return FeatureServiceInfo.fromJson(RestRequestHandler.get(
				serviceURL, null, getServiceCredentials()), serviceURL);

	}

	@Override
	public Object execute() throws EOFException, ClassNotFoundException,
			IllegalAccessException, InstantiationException,
			NoSuchMethodException, InvocationTargetException,
			JsonParseException, JsonMappingException, IOException {
		return fetchFeatureServiceInfo();
	}

}
