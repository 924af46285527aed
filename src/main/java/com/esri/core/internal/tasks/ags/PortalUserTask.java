/*
 * Fetches the profile of the user named in the credentials and parses it into a PortalUser. The
 * URL base/community/users/<username> is taken from the credentials at construction. fetchUser
 * sends the GET only when credentials with a user name are present, and otherwise returns null
 * without any request.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;
import com.esri.core.portal.PortalUser;

import java.util.Map;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;

import java.io.IOException;
import com.esri.core.internal.io.handler.AuthContext;
public class PortalUserTask extends ServiceTask {

	private static final long serialVersionUID = 1L;

	public PortalUserTask(PortalActionInput input, String serviceURL,
			UserCredentials credentials) {
		// The shorter form passes a null listener.
		this(input, serviceURL, credentials, null);
	}

	public PortalUserTask(PortalActionInput input, String serviceURL,
			UserCredentials credentials, TaskListener<PortalUser> listener) {
		super(input, buildUserUrl(serviceURL, credentials), credentials, listener);
	}

	private static final String buildUserUrl(String serviceUrl,
			UserCredentials cred) {

		// For example, base "B" with user "ann" gives "B/community/users/ann".
		return serviceUrl + "/community/users/" + cred.getUserName();
	}

	@Override
	public Object execute() throws JsonParseException, IOException, Exception {
		return fetchUser();
	}

	public PortalUser fetchUser() throws JsonParseException, IOException, Exception {
		PortalUser portalUser = null;

		// This check reads the inherited credentials field. Without a user name no request is made
		// and null is returned.
		if (credentials != null && credentials.getUserName() != null) {
			Map<String, String> map = actionInput.generateRequestParams();
			// This local variable shadows the field of the same name, so from here on credentials
			// means the AuthContext passed to the request.
			AuthContext credentials = getServiceCredentials();

			JsonParser jp = RestRequestHandler.get(serviceURL, map, credentials);

			// parse the result
			portalUser = PortalUser.fromJson(jp,
					((PortalActionInput) getActionInput()).portal);
		}

		return portalUser;
	}
}
