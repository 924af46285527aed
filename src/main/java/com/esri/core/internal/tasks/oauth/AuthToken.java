/*
 * Holds an OAuth token reply: access and refresh tokens, token type, lifetime, device id, user
 * name and an ssl flag. Values come either from the constructors or from a JSON object read key by
 * key, and the getters simply return them.
 */
package com.esri.core.internal.tasks.oauth;

import java.io.IOException;

import com.esri.core.internal.util.GeometryJsonUtils;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class AuthToken {

	private String accessToken;
	private String tokenType;
	private String refreshToken;
	private int expiresIn;
	private String deviceId;
	private String userName;
	private boolean ssl;

	public AuthToken(String accessToken, String tokenType, String refreshToken, int expiresIn) {
		this(accessToken, tokenType, refreshToken, null, expiresIn);
	}
	public AuthToken(String accessToken, String tokenType, String refreshToken, String deviceId, int expiresIn) {
		this.accessToken = accessToken;
		this.tokenType = tokenType;
		this.refreshToken = refreshToken;
		this.deviceId = deviceId;
		this.expiresIn = expiresIn;
	}

	/**
	 * Reads one JSON object; if the parser is not at an object start, nothing is read. Any failure
	 * is printed and swallowed, so the token keeps the fields set before the failure and the rest
	 * stay null, 0 or false.
	 */
	public AuthToken(JsonParser jsonParser) {
		try {
			if(GeometryJsonUtils.isStartObject(jsonParser)) {
				while ((jsonParser.nextToken()) != JsonToken.END_OBJECT) {
					String name = jsonParser.getCurrentName();
					// The device key is handed over without advancing, so parseDevice starts from
					// the key itself.
					if("device".equals(name)) {
						parseDevice(jsonParser);
					} else {
						jsonParser.nextToken();
						if("deviceToken".equals(name))
							continue;

						// Unknown keys reach skipChildren, which steps over a nested object or
						// array whole so the loop resumes at the next key.
						if("access_token".equals(name))
							accessToken = jsonParser.getText();
						else if("token_type".equals(name))
							tokenType = jsonParser.getText();
						else if("expires_in".equals(name))
							expiresIn = jsonParser.getIntValue();
						else if("refresh_token".equals(name))
							refreshToken = jsonParser.getText();
						else if("username".equals(name))
							userName = jsonParser.getText();
						else if("ssl".equals(name))
							ssl = jsonParser.getBooleanValue();
						else
							jsonParser.skipChildren();
					}
				}
			}
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void parseDevice(JsonParser jsonParser) throws IOException {
		
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String name = jsonParser.getCurrentName();
			if("deviceId".equals(name))
				deviceId = jsonParser.getText();
		}
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getTokenType() {
		return tokenType;
	}

	public int getExpiresIn() {
		return expiresIn;
	}

	public String getRefreshToken() {
		return refreshToken;
	}
	
	public String getUserName() {
		return userName;
	}
	
	public boolean getSsl() {
		return ssl;
	}
}
