// Stand-in for the ArcGIS runtime's com.esri.core.internal.io.handler.ServerInfo: asks an ArcGIS
// server whether a service answers without credentials, and whether the server issues tokens
// (its REST "info" resource: authInfo.isTokenBasedSecurity, authInfo.tokenServicesUrl).
package com.esri.core.internal.io.handler;

import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.UserCredentials;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

final class ServerInfo {

	private ServerInfo() {
	}

	/** True when the service answers without asking for credentials. */
	static boolean authCheck(String restUrl, UserCredentials credentials) {
		JsonParser parser = null;
		try {
			parser = RestRequestHandler.get(restUrl, json());
			return true;
		} catch (Exception e) {
			return !(e instanceof EsriSecurityException || e.getCause() instanceof EsriSecurityException);
		} finally {
			close(parser);
		}
	}

	/** True when the server's info resource reports token-based security. */
	static boolean isTokenSupported(String restUrl, UserCredentials credentials) {
		int i = restUrl.indexOf("/rest/");
		String infoUrl = (i > 0 ? restUrl.substring(0, i) : restUrl) + "/rest/info";
		JsonParser parser = null;
		boolean tokens = false;
		try {
			parser = RestRequestHandler.get(infoUrl, json());
			if (parser == null || parser.nextToken() != JsonToken.START_OBJECT) {
				return false;
			}
			while (parser.nextToken() == JsonToken.FIELD_NAME) {
				String name = parser.getCurrentName();
				parser.nextToken();
				if ("authInfo".equals(name) && parser.getCurrentToken() == JsonToken.START_OBJECT) {
					while (parser.nextToken() == JsonToken.FIELD_NAME) {
						String key = parser.getCurrentName();
						parser.nextToken();
						if ("isTokenBasedSecurity".equals(key)) {
							tokens = parser.getBooleanValue();
						} else if ("tokenServicesUrl".equals(key) && credentials != null) {
							credentials.setTokenServiceUrl(parser.getText());
						} else {
							parser.skipChildren();
						}
					}
				} else {
					parser.skipChildren();
				}
			}
		} catch (Exception e) {
			return false;
		} finally {
			close(parser);
		}
		return tokens;
	}

	private static Map<String, String> json() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("f", "json");
		return params;
	}

	private static void close(JsonParser parser) {
		if (parser != null) {
			try {
				parser.close();
			} catch (Exception ignored) {
				// nothing more to release
			}
		}
	}
}
