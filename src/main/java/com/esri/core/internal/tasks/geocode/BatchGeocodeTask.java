/*
 * Sends a batch geocode request and parses the reply into a BatchGeocodeResult. geocodeBatch takes
 * the input's request parameters, sends a GET to serviceURL/geocodeAddresses with the task's
 * credentials, and hands the whole reply to BatchGeocodeResult.fromJson.
 */
package com.esri.core.internal.tasks.geocode;

import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.ActionInput;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;
import com.esri.core.tasks.geocode.BatchGeocodeResult;

import java.util.Map;

import org.codehaus.jackson.JsonParser;

import java.io.IOException;
import com.esri.core.internal.io.handler.AuthContext;
public class BatchGeocodeTask extends ServiceTask {
	
	private static final long serialVersionUID = 1L;

	public BatchGeocodeTask(ActionInput input, String serviceURL,
			UserCredentials credentials) {
		// The shorter form passes a null listener.
		this(input, serviceURL, credentials, null);
	}
	
	public BatchGeocodeTask(ActionInput input, String serviceURL,
			UserCredentials credentials,
			TaskListener listener) {
		super(input, serviceURL, credentials, listener);
	}
	
	@Override
	public Object execute() throws IOException, Exception {
		return geocodeBatch();
	}
	
	public BatchGeocodeResult geocodeBatch() throws IOException, Exception {
		Map<String, String> map = actionInput.generateRequestParams();

		String epString = "/geocodeAddresses";

		AuthContext credentials = getServiceCredentials();
		// The endpoint path is appended at call time, so serviceURL stays the locator's base URL.
		// For example, base "L" gives "L/geocodeAddresses".
		JsonParser jp = RestRequestHandler
				.get(getServiceURL() + epString, map, credentials);

		return BatchGeocodeResult.fromJson(jp);
	}
}
