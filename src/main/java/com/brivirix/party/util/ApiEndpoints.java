package com.brivirix.party.util;

/**
 * Paths on the sign-in server, appended to the url of the launch data.
 */
public class ApiEndpoints {
    /** issues an access token for AppID, appSecret and openId; sibling of oauth/checkOpenToken.do */
    public static final String ACCESS_TOKEN_PATH = "oauth/getOpenToken.do?";
}
