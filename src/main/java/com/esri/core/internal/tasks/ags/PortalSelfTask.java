/*
 * Fetches the portal's own description and parses it into a PortalInfo. The endpoint depends on
 * the portal: when it reports isPreVersion162 the URL is base/accounts/self, and otherwise
 * base/portals/self. Because the URL is fixed at construction, fetchPortalInfo only sends the
 * input's parameters with the credentials and hands the reply to PortalInfo.fromJson.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;
import com.esri.core.portal.PortalException;
import com.esri.core.portal.PortalInfo;

import java.util.Map;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;

import java.io.IOException;
import com.esri.core.internal.io.handler.AuthContext;
public class PortalSelfTask extends ServiceTask {

	private static final long serialVersionUID = 1L;

	public PortalSelfTask(PortalActionInput input, String serviceURL,
			UserCredentials credentials) {
		this(input, serviceURL, credentials, null);
	}

	public PortalSelfTask(PortalActionInput input, String serviceURL,
			UserCredentials credentials, TaskListener<PortalInfo> listener) {
		// input.portal is read here, so both input and its portal must be non-null when the task
		// is constructed.
		super(input, buildPortalSelfUrl(serviceURL,
				input.portal.isPreVersion162()), credentials, listener);
	}

	private static final String buildPortalSelfUrl(String serviceUrl, boolean isPre162) {

		StringBuilder builder = new StringBuilder().append(serviceUrl);

		// For example, base "B" gives "B/accounts/self" when isPre162 is true and "B/portals/self"
		// when it is false.
		builder.append(isPre162 ? "/accounts/self" : "/portals/self");

		return builder.toString();
	}

	@Override
	public Object execute() throws PortalException, JsonParseException, IOException, Exception {
		return fetchPortalInfo();
	}

	public PortalInfo fetchPortalInfo() throws PortalException,
			JsonParseException, IOException, Exception {
		Map<String, String> map = actionInput.generateRequestParams();

		AuthContext credentials = getServiceCredentials();

		JsonParser jp = RestRequestHandler.get(serviceURL, map, credentials);

		// parse the result
		PortalInfo result = PortalInfo.fromJson(jp,
				((PortalActionInput) getActionInput()).portal);

		return result;
	}

}
