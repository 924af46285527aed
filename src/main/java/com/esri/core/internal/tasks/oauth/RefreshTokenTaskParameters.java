/*
 * Adds grant_type refresh_token and the token itself to the base client parameters.
 */
package com.esri.core.internal.tasks.oauth;

import java.util.Map;

public class RefreshTokenTaskParameters extends OAuthParameters {

	private static final long serialVersionUID = 1L;
	private String refreshToken;

	public RefreshTokenTaskParameters(String clientSecret, String clientId, String refreshToken) {
		this.clientSecret = clientSecret;
		this.clientId = clientId;
		this.refreshToken = refreshToken;
	}

	@Override
	public Map<String, String> generateRequestParams() {
		Map<String, String> map = super.generateRequestParams();
		map.put("grant_type", "refresh_token");
		map.put("refresh_token", refreshToken);

		return map;
	}

	@Override
	public boolean validate() {
		
		// Needs a client id and a refresh token; the client secret may be empty and is then left
		// out of the request.
		return super.validate() && !isNullOrEmpty(refreshToken);
	}
}
