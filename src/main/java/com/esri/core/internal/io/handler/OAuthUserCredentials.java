/*
 * Extends user credentials with OAuth refresh data: a client id, a referer, a refresh token, a
 * secret taken from the token's device id, and a base URL. The AuthToken constructor fills these
 * fields as well as the inherited username, SSL flag, access token, expiry and token service URL.
 * refreshToken later asks RefreshTokenTask at that service URL for a new access token and stores
 * it the same way. Completeness and emptiness are judged only by the referer, the access token and
 * the refresh token. Serialization here handles only the five fields declared in this class.
 */
package com.esri.core.internal.io.handler;

import com.esri.core.internal.tasks.oauth.AuthToken;
import com.esri.core.internal.tasks.oauth.RefreshTokenTask;
import com.esri.core.internal.tasks.oauth.RefreshTokenTaskParameters;
import com.esri.core.internal.util.StringUtils;
import com.esri.core.io.UserCredentials;
import com.esri.core.io.UserCredentials.AuthenticationType;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class OAuthUserCredentials extends UserCredentials {

	private static final long serialVersionUID = -7227655920354860919L;

	private String referer;
	private String clientId;
	private String refreshToken;
	private String clientSecret;
	private String baseUrl;

	/**
	 * The superclass copies the inherited state. A null argument leaves all five fields declared
	 * here null.
	 */
	public OAuthUserCredentials(OAuthUserCredentials credentials) {
		super(credentials);
		if (credentials != null) {
			referer = credentials.referer;
			clientId = credentials.clientId;
			refreshToken = credentials.refreshToken;
			clientSecret = credentials.clientSecret;
			baseUrl = credentials.baseUrl;
		}
	}

	/**
	 * Expiry is stored as absolute milliseconds: the current time plus getExpiresIn() seconds
	 * times 1000. For example, expiresIn 1800 sets it 1,800,000 ms ahead. The token service URL is
	 * baseUrl plus "/oauth2/token", so a base of X gives X/oauth2/token. The token's getters are
	 * called directly, so it must not be null.
	 */
	public OAuthUserCredentials(String baseUrl, String clientId, String referer, AuthToken token) {
		this.clientId = clientId;
		this.referer = referer;
		refreshToken = token.getRefreshToken();
		clientSecret = token.getDeviceId();
		this.baseUrl = baseUrl;
		setUserName(token.getUserName());
		setSSLRequired(token.getSsl());
		setUserToken(token.getAccessToken(), System.currentTimeMillis() + token.getExpiresIn() * 1000, referer);
		setTokenServiceUrl(baseUrl + "/oauth2/" + "token");
		setAuthenticationType(AuthenticationType.TOKEN);
	}
	
	/**
	 * Java serialization calls this only for this class's own fields, and the superclass handles
	 * its own. The reads must follow writeObject's order: referer, clientId, clientSecret,
	 * refreshToken, baseUrl.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		if (isDefaultReadObject()) {
			in.defaultReadObject();
		} else {
			referer = (String) in.readObject();
			clientId = (String) in.readObject();
			clientSecret = (String) in.readObject();
			refreshToken = (String) in.readObject();
			baseUrl = (String) in.readObject();
		}
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeObject(referer);
		out.writeObject(clientId);
		out.writeObject(clientSecret);
		out.writeObject(refreshToken);
		out.writeObject(baseUrl);
	}

	public String getClientId() {
		return clientId;
	}

	public String getOAuthReferer() {
		return referer;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public String getClientSecret() {
		return clientSecret;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	/**
	 * Sends the client id, referer and current refresh token to the stored token service URL. It
	 * then replaces the access token and recomputes the expiry from the response's expiresIn,
	 * using the same seconds-to-milliseconds arithmetic as the constructor. Any failure from the
	 * task propagates before any field is changed.
	 */
	public void refreshToken() throws IOException, Exception {
		RefreshTokenTaskParameters params = new RefreshTokenTaskParameters(clientId, referer, refreshToken);
		RefreshTokenTask task = new RefreshTokenTask(params, getTokenServiceUrl());
		AuthToken authToken = task.requestToken();
		String newRefreshToken = authToken.getRefreshToken();
		// A response without a refresh token, or with an empty one, keeps the current refresh
		// token, so the next refresh reuses it.
		if (newRefreshToken != null && !newRefreshToken.isEmpty()) {
			refreshToken = newRefreshToken;
		}
		setUserToken(authToken.getAccessToken(), System.currentTimeMillis() + authToken.getExpiresIn() * 1000, referer);
	}

	/**
	 * All three values must be non-empty. The access token is read through getToken, so it
	 * reflects the latest refresh.
	 */
	public boolean isComplete() {
		return StringUtils.isNotNullOrEmpty(referer) && StringUtils.isNotNullOrEmpty(getToken()) && StringUtils.isNotNullOrEmpty(refreshToken);
	}

	@Override
	public UserCredentials getCopy() {
		return new OAuthUserCredentials(this);
	}

    /**
     * Empty here means not complete. Credentials holding a username and an access token but no
     * refresh token therefore count as empty.
     */
    @Override
    public boolean isEmpty() {
        return !isComplete();
    }
    
}
