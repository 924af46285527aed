/*
 * Parameters for one of three OAuth flows, fixed by the constructor used: a client id alone gives
 * device, secret and id give application, and an authorization code gives user.
 * generateRequestParams adds the grant type and flow values to the base client parameters,
 * validate applies the flow's checks, and static helpers build the authorize URL.
 */
package com.esri.core.internal.tasks.oauth;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class GetTokenTaskParameters extends OAuthParameters {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled in order with the https service URL, the client id and the redirect URI.
	 */
	private static final String AUTHORIZE_URL_FORMAT = "%s/oauth2/authorize?client_id=%s&response_type=code&redirect_uri=%s";

	private String authCode;
	private String redirectUri;

	private AuthType authType;

	enum AuthType {
		USER,
		APPLICATION,
		DEVICE, 
	}

	public GetTokenTaskParameters(String clientId) {
		this.clientId = clientId;

		authType = AuthType.DEVICE;
	}

	public GetTokenTaskParameters(String clientSecret, String clientId) {
		this.clientSecret = clientSecret;
		this.clientId = clientId;

		authType = AuthType.APPLICATION;
	}

	public GetTokenTaskParameters(String authCode, String clientSecret, String clientId) {
		this(authCode, clientSecret, clientId, null);
	}

	public GetTokenTaskParameters(String authCode, String clientSecret, String clientId, String redirectUri) {
		this.authCode = authCode;
		this.clientSecret = clientSecret;
		this.clientId = clientId;
		// A null or empty redirect falls back to the out-of-band URN.
		this.redirectUri = redirectUri == null || redirectUri.isEmpty() ? "urn:ietf:wg:oauth:2.0:oob" : redirectUri;

		authType = AuthType.USER;
	}

	public static String getAuthorizeUrl(String serviceUrl, String clientId) {
		return String.format(AUTHORIZE_URL_FORMAT, toHttps(serviceUrl), clientId, "urn:ietf:wg:oauth:2.0:oob");
	}

	public static String getAuthorizeUrl(String serviceUrl, String clientId, String redirectUri) {
		// Only the redirect is encoded here; the default URN becomes
		// urn%3Aietf%3Awg%3Aoauth%3A2.0%3Aoob, while the overload without a redirect inserts the
		// URN as is.
		return String.format(AUTHORIZE_URL_FORMAT, toHttps(serviceUrl), clientId, encodeParam(redirectUri == null || redirectUri.isEmpty() ? "urn:ietf:wg:oauth:2.0:oob" : redirectUri));
	}

	private static String toHttps(String serviceUrl) {
		if (serviceUrl.contains("http://")) {
			return serviceUrl.replace("http://", "https://");
		}

		return serviceUrl;
	}

	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	public boolean isDeviceFlow() {
		return authType == AuthType.DEVICE;
	}

	@Override
	public Map<String, String> generateRequestParams() {
		Map<String, String> map = super.generateRequestParams();
		switch (authType) {
		case USER:
			map.put("grant_type", "authorization_code");
			map.put("code", authCode);
			map.put("redirect_uri", redirectUri);
			break;
		case APPLICATION:
			map.put("grant_type", "client_credentials");
			break;
		case DEVICE: map.put("grant_type", "device");
		break;
		}

		return map;
	}
	
	@Override
	public boolean validate() {
		
		boolean validated = super.validate();
		if(validated) {
			
			switch (authType) {
			case DEVICE: validated = true; break;
			default:
				// For user and application flows the check fails only when code and secret are
				// both null or empty; an application login with an empty secret fails, a user
				// login with a code but no secret passes.
				if(isNullOrEmpty(authCode) && isNullOrEmpty(clientSecret))
					validated = false;
				break;
				
			}
		}
		
		return validated;
	}
}
