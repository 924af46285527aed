// Stand-in for the ArcGIS runtime's com.esri.core.internal.io.handler.AuthContext: the service URL
// a request goes to with the credentials for it, and the process-wide cache of credentials by URL.
package com.esri.core.internal.io.handler;

import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.UserCredentials;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AuthContext {

	/** Credentials known per service URL; callers lock on it while they read and update it. */
	public static final Map<String, UserCredentials> credentialCache = new HashMap<String, UserCredentials>();

	/** The URL as the caller gave it. */
	final String rawUrl;
	private final String url;
	public UserCredentials credentials;

	AuthContext(String rawUrl, UserCredentials credentials) {
		this.rawUrl = rawUrl;
		this.url = stripQuery(rawUrl);
		UserCredentials c = credentials;
		if (c == null && url != null) {
			synchronized (credentialCache) {
				c = credentialCache.get(url);
			}
		}
		this.credentials = c;
	}

	public static AuthContext create(String url, UserCredentials credentials) {
		return new AuthContext(url, credentials);
	}

	public static AuthContext createAuthContext(String url, UserCredentials credentials) {
		return create(url, credentials);
	}

	/** For a request to the server root of url (the part before /rest/ or /sharing/). */
	public static AuthContext forServer(String url, UserCredentials credentials) {
		String u = stripQuery(url);
		if (u != null) {
			for (String marker : new String[] { "/rest/", "/sharing/" }) {
				int i = u.indexOf(marker);
				if (i > 0) {
					u = u.substring(0, i);
					break;
				}
			}
		}
		return new AuthContext(u, credentials);
	}

	public static AuthContext forUrl(String url, UserCredentials credentials) {
		return create(url, credentials);
	}

	public static void putCredentials(String url, UserCredentials credentials) {
		synchronized (credentialCache) {
			credentialCache.put(stripQuery(url), credentials);
		}
	}

	public static void clearCachedCredentials(String url) {
		synchronized (credentialCache) {
			if (url == null) {
				credentialCache.clear();
			} else {
				credentialCache.remove(stripQuery(url));
			}
		}
	}

	/** Forgets every cached entry that holds these credentials. */
	public static void release(UserCredentials credentials) throws EsriSecurityException {
		synchronized (credentialCache) {
			for (Iterator<UserCredentials> it = credentialCache.values().iterator(); it.hasNext();) {
				if (it.next() == credentials) {
					it.remove();
				}
			}
		}
	}

	public String getUrl() {
		return url;
	}

	/** Records on the credentials where their tokens are generated. */
	public void setTokenServiceUrl(String tokenServiceUrl) {
		if (credentials != null) {
			credentials.setTokenServiceUrl(tokenServiceUrl);
		}
	}

	/** Records on the credentials whether the server asks for https. */
	public void setSslRequired(boolean sslRequired) {
		if (credentials != null) {
			credentials.setSSLRequired(sslRequired);
		}
	}

	/** Adds token=... to url when the credentials hold a token. */
	public String appendToken(String target) {
		String token = credentials != null ? credentials.getToken() : null;
		if (target == null || token == null || token.length() == 0) {
			return target;
		}
		return target + (target.indexOf('?') < 0 ? "?" : "&") + "token=" + token;
	}

	private static String stripQuery(String url) {
		if (url == null) {
			return null;
		}
		int q = url.indexOf('?');
		return q < 0 ? url : url.substring(0, q);
	}
}
