/*
 * Requests an OAuth token and turns the JSON reply into an AuthToken. The constructors force the
 * URL to https and reject parameters that fail validation; requestToken picks the endpoint by flow
 * and parses the reply, and execute runs the same request.
 */
package com.esri.core.internal.tasks.oauth;

import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.EsriServiceException;

import java.util.Map;

import org.codehaus.jackson.JsonParser;

import java.io.IOException;
public class GetTokenTask extends ServiceTask {

	private static final long serialVersionUID = 1L;

	public GetTokenTask(GetTokenTaskParameters actionInput, String serviceUrl) {
		super(actionInput, toHttps(serviceUrl), null);
		// Checked right after super, so an invalid parameter set throws EsriServiceException
		// before any request is made.
		if(!actionInput.validate()) {
			throw new EsriServiceException("At least one parameter is missing or incorrect. App secret must be set for application logins. ");
		}
	}

	public GetTokenTask(GetTokenTaskParameters actionInput, String serviceUrl, TaskListener<AuthToken> listener) {
		super(actionInput, toHttps(serviceUrl), null, listener);
		if(!actionInput.validate()) {
			throw new EsriServiceException("At least one parameter is missing or incorrect. App secret must be set for application logins. ");
		}
	}

	private static String toHttps(String serviceUrl) {
		if (serviceUrl.contains("http://")) {
			return serviceUrl.replace("http://", "https://");
		}

		return serviceUrl;
	}

	public AuthToken requestToken() throws IOException, Exception {

		Map<String, String> params = actionInput.generateRequestParams();

		JsonParser parser = null;
		// Device flow posts url-encoded to /oauth2/registerDevice, other flows post a form to
		// /oauth2/token; both constructors pass GetTokenTaskParameters, so the cast matches.
		if(((GetTokenTaskParameters)actionInput).isDeviceFlow()) {
			parser = RestRequestHandler.postUrlEncoded(getServiceURL() + "/oauth2/registerDevice", params);			
		} else {
			parser = RestRequestHandler.postForm(getServiceURL() + "/oauth2/token", params, false, null);
		}
		
		AuthToken token = new AuthToken(parser);
		parser.close();
		return token;
	}

	@Override
	public Object execute() throws IOException, Exception {
		return requestToken();
	}
}
