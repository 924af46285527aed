/*
 * Reads the currentVersion field from a service's JSON description and returns it as text.
 * fetchVersion sends a GET to the service URL with the input's parameters and scans the reply's
 * top-level fields until it finds that field.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.UserCredentials;

import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
import com.esri.core.internal.io.handler.AuthContext;
public class ServiceVersionTask extends ServiceTask {

	private static final long serialVersionUID = 1L;

	public ServiceVersionTask(PortalActionInput input, String serviceURL,
			UserCredentials credentials) {
		super(input, serviceURL, credentials);
	}

	public ServiceVersionTask(PortalActionInput input, String serviceURL,
			UserCredentials credentials, TaskListener<String> listener) {
		super(input, serviceURL, credentials, listener);
	}

	@Override
	public Object execute() throws IOException, Exception {
		return fetchVersion();
	}

	public String fetchVersion() throws IOException, Exception {
		Map<String, String> map = actionInput.generateRequestParams();

		AuthContext credentials = getServiceCredentials();

		JsonParser jp = RestRequestHandler.get(serviceURL, map, credentials);

		// The result is null when the reply is not an object or has no currentVersion field.
		String result = null;

		if (GeometryJsonUtils.isStartObject(jp)) {
			String name;
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				name = jp.getCurrentName();
				jp.nextToken();
				
				if(name.equals("currentVersion")){
					// getText returns the value's text whether it is a number or a string, so 10.2
					// becomes "10.2".
					result = jp.getText();
					// Parsing stops at the first match, and the rest of the reply is left unread.
					break;
				}
				// Any other value, including a nested object or array, is skipped whole before the
				// next field is read.
				jp.skipChildren();
			}
		}

		return result;
	}

}
