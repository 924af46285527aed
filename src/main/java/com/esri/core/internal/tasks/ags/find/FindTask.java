/*
 * Runs a text search against a service. The FindParams become query parameters for the service URL
 * with /find appended, the JSON reply is streamed, and each element of its results array becomes a
 * FindResult. fetchFindResults owns the parser and closes it, and execute returns the same list.
 */
package com.esri.core.internal.tasks.ags.find;

import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.UserCredentials;
import com.esri.core.tasks.ags.find.FindResult;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
public class FindTask extends ServiceTask {

	private static final long serialVersionUID = 1L;

	public FindTask(FindParams actionInput, String serviceURL, UserCredentials credentials) {
		super(actionInput, serviceURL, credentials);
	}

	public FindTask(FindParams actionInput, String serviceURL,
			UserCredentials credentials, TaskListener<List<FindResult>> callback) {
		super(actionInput, serviceURL, credentials, callback);
	}

	private List<FindResult> parseFindResults(JsonParser input) throws IOException {
		// The list is created only on the first result, so a reply without results, with an empty
		// array, or that is not an object returns null rather than an empty list.
		List<FindResult> findResults = null;
        if(GeometryJsonUtils.isStartObject(input)) {
            while(input.nextToken() != JsonToken.END_OBJECT) {
            	String param = input.getCurrentName();
            	input.nextToken();
            	if("results".equals(param)) {
            		if(input.getCurrentToken() == JsonToken.START_ARRAY) {
            			while(input.nextToken() != JsonToken.END_ARRAY) {
            				if(findResults == null)
            					findResults = new ArrayList<FindResult>();
            				findResults.add(FindResult.fromJson(input));
            			}
            		}
            	} else {
					// Values of other keys are skipped whole, which keeps the loop at the top
					// level.
					input.skipChildren();
            	}
            }
        }
        return findResults;
	}

	public List<FindResult> fetchFindResults() throws IOException, Exception {
		JsonParser input = null;
		try {
			// The parameters come from FindParams, so a missing search text throws here before any
			// request is sent.
			input = RestRequestHandler.getStream(getServiceURL()+"/find", actionInput.generateRequestParams(), getServiceCredentials());
			return parseFindResults(input);
		} finally {
			// The null check covers a failure in building the parameters or in getStream, when no
			// parser exists yet.
			if(input != null)
				input.close();
		}
	}

	@Override
	public Object execute() throws IOException, Exception {
		return fetchFindResults();
	}

}
