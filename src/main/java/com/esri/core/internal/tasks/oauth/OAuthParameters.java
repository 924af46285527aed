/*
 * Shared base for OAuth request parameters: subclasses set the client id and secret, then extend
 * the map and the check defined here.
 */
package com.esri.core.internal.tasks.oauth;

import com.esri.core.internal.tasks.ActionInput;

import java.util.HashMap;
import java.util.Map;

public abstract class OAuthParameters extends ActionInput {
	
	private static final long serialVersionUID = 1L;
	
	protected String clientId;
	protected String clientSecret;
	
	protected boolean isNullOrEmpty(String value) {
		return (value == null || value.isEmpty());
	}
	
	public String getClientSecret() {
		return clientSecret;
	}
	
	public String getClientId() {
		return clientId;
	}
	
	@Override
	public Map<String, String> generateRequestParams() {
		
		Map<String, String> map = new HashMap<String, String>();
		// A new map per call; client_id is always put, even when null, but client_secret only when
		// non-empty.
		map.put("client_id", clientId);
		if(!isNullOrEmpty(clientSecret))
			map.put("client_secret", clientSecret);
		
		return map;
	}
	
	@Override
	public boolean validate() {
		return !isNullOrEmpty(clientId);
	}
}
