/*
 * Asks a locator for suggestions and returns them as LocatorSuggestionResult objects. suggest
 * sends a GET to serviceURL/suggest with the input's request parameters and credentials, and
 * leaves all parsing of the reply to LocatorSuggestionResult.fromJson.
 */
package com.esri.core.internal.tasks.geocode;

import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.ActionInput;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;
import com.esri.core.tasks.geocode.LocatorSuggestionResult;

import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParser;

import java.io.IOException;
import com.esri.core.internal.io.handler.AuthContext;
public class LocatorSuggestTask extends ServiceTask {
	
	private static final long serialVersionUID = -8460458048146548887L;
	/**
	 * This is appended to the service URL at call time, so serviceURL stays the locator's base
	 * URL.
	 */
	private static final String SUGGEST_PATH = "/suggest";

	public LocatorSuggestTask(ActionInput input, String serviceURL,
			UserCredentials credentials) {
		// The shorter form passes a null listener.
		this(input, serviceURL, credentials, null);
	}
	
	public LocatorSuggestTask(ActionInput input, String serviceURL,
			UserCredentials credentials,
			TaskListener listener) {
		super(input, serviceURL, credentials, listener);
	}
	
	@Override
	public Object execute() throws IOException, Exception {
		return suggest();
	}

	public List<LocatorSuggestionResult> suggest() throws IOException, Exception {
		Map<String, String> map = actionInput.generateRequestParams();

        String epString = SUGGEST_PATH;

        AuthContext credentials = getServiceCredentials();
        JsonParser jp = RestRequestHandler.get(getServiceURL() + epString, map,
            credentials);

        // How an empty or unexpected reply is handled is decided by fromJson, since no checks are
        // made here.
        return LocatorSuggestionResult.fromJson(jp);
	}
}
