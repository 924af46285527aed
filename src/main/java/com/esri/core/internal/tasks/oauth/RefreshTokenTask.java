/*
 * Exchanges a refresh token for a new access token and parses the reply into an AuthToken; the URL
 * is forced to https, and execute runs the same request.
 */
package com.esri.core.internal.tasks.oauth;

import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;

import java.util.Map;

import org.codehaus.jackson.JsonParser;

import java.io.IOException;
public class RefreshTokenTask extends ServiceTask {

	private static final long serialVersionUID = 1L;

	public RefreshTokenTask(RefreshTokenTaskParameters actionInput, String serviceUrl) {
		super(actionInput, toHttps(serviceUrl), null);
	}

	public RefreshTokenTask(RefreshTokenTaskParameters actionInput, String serviceUrl, TaskListener<AuthToken> listener) {
		super(actionInput, toHttps(serviceUrl), null, listener);
	}

	private static String toHttps(String serviceUrl) {
		if (serviceUrl.contains("http://")) {
			return serviceUrl.replace("http://", "https://");
		}

		return serviceUrl;
	}


	public AuthToken requestToken() throws IOException, Exception {

		Map<String, String> params = actionInput.generateRequestParams();

		// Posts to the service URL as given, with no path appended, unlike the token requests that
		// add /oauth2/token.
		JsonParser parser = RestRequestHandler.postForm(getServiceURL(), params, false, null);
		AuthToken token = new AuthToken(parser);
		// Closed once the token is built, since AuthToken has already read the reply.
		parser.close();
		return token;
	}
	
	@Override
	public Object execute() throws IOException, Exception {
		return requestToken();
	}
}
