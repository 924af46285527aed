/*
 * Fetches an image service's description with a plain GET on the service URL and parses the JSON
 * reply into an ImageServiceInfo bound to that URL. No action input is used, and execute returns
 * the parsed info.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.value.ImageServiceInfo;
import com.esri.core.io.UserCredentials;

import org.codehaus.jackson.JsonParseException;

import java.io.IOException;
public class ImageServiceInfoTask extends ServiceTask {

	private static final long serialVersionUID = 1l;
	
	public ImageServiceInfoTask(String serviceURL, UserCredentials credentials) {
		super(null, serviceURL, credentials);
	}

	public ImageServiceInfoTask(String serviceURL, UserCredentials credentials,
			TaskListener<ImageServiceInfo> callback) {
		super(null, serviceURL, credentials, callback);
	}

	public ImageServiceInfo fetchServiceValue() throws JsonParseException, IOException {
		// No query parameters are sent, so only the URL and credentials shape the request.
		return ImageServiceInfo.fromJson(RestRequestHandler.get(
			serviceURL, null, getServiceCredentials()), serviceURL);
	}

	@Override
	public Object execute() throws JsonParseException, IOException {
		return fetchServiceValue();
	}

}
