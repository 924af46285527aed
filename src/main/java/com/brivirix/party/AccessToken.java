/*
 * Lazily creates one shared holder whose accessToken is read once from MHSDKManager's preferences:
 * the value saved under "accesstoken" is used as the key for the stored token. MHSDKManager's init
 * must have run first so a context is set.
 */
package com.brivirix.party;

public class AccessToken {
    private static AccessToken instance = null;
    String savedToken;
    String accessToken;

    private AccessToken() {
        savedToken = MHSDKManager.getInstance().getSavedAccessToken();
        accessToken = MHSDKManager.getInstance().getSavedValue(savedToken);
    }

    public static AccessToken getInstance() {
        if (instance == null) {
            instance = new AccessToken();
        }
        return instance;
    }

    public String getAccessToken(){
        return this.accessToken;
    }
}
