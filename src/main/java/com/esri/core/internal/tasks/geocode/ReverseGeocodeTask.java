/*
 * Reverse geocodes one point. reverseGeocode builds the parameters from ReverseGeocodeParams,
 * sends a GET to serviceURL/reverseGeocode with the task's credentials, and parses the reply into
 * one LocatorReverseGeocodeResult.
 */
package com.esri.core.internal.tasks.geocode;

import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;
import com.esri.core.tasks.geocode.LocatorReverseGeocodeResult;

import java.util.Map;

import org.codehaus.jackson.JsonParser;

import java.io.IOException;
import com.esri.core.internal.io.handler.AuthContext;
public class ReverseGeocodeTask extends ServiceTask {

	private static final long serialVersionUID = 1L;

	public ReverseGeocodeTask(ReverseGeocodeParams input, String serviceURL,
			UserCredentials credentials) {
		// The shorter form passes a null listener.
		this(input, serviceURL, credentials, null);
	}

	public ReverseGeocodeTask(ReverseGeocodeParams input, String serviceURL,
			UserCredentials credentials,
			TaskListener<LocatorReverseGeocodeResult> listener) {
		super(input, serviceURL, credentials, listener);
	}

	@Override
	public Object execute() throws IOException, Exception {
		return reverseGeocode();
	}

	public LocatorReverseGeocodeResult reverseGeocode() throws IOException, Exception {

		Map<String, String> map = actionInput.generateRequestParams();

        // The path is appended at call time, so base "L" gives "L/reverseGeocode".
        String epString = "/reverseGeocode";

        AuthContext credentials = getServiceCredentials();
        JsonParser jp = RestRequestHandler.get(getServiceURL() + epString, map,
            credentials);

        // The whole reply goes to fromJson, and no check for a JSON object is made here.
        return LocatorReverseGeocodeResult.fromJson(jp);
	}


}
