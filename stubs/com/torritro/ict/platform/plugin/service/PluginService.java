// Stand-in for the plugin service of the platform app com.torritro.ict.hbPlatform (a sign-in host
// that can't be had). It answers the binding that PluginConnector opens with the action
// "com.torritro.ict.platform.plugin.service": fetchToken issues a token for the app id and keeps
// it, so the same app id gets the same token until the service is destroyed, and names the staff
// signed in on the platform ("-1" while nobody is).
package com.torritro.ict.platform.plugin.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.torritro.ict.platform.plugin.aidl.PluginServiceStub;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PluginService extends Service {
    /** Staff id of the user signed in on the platform app; "-1" while nobody is. */
    public static volatile String signedInUserId = "-1";

    private final Map<String, String> tokens = new HashMap<String, String>();

    private final PluginServiceStub binder = new PluginServiceStub() {
        @Override
        public String fetchToken(String appId, String appSecret) throws RemoteException {
            if (appId == null || appId.isEmpty()) {
                return null;
            }
            String token;
            synchronized (tokens) {
                token = tokens.get(appId);
                if (token == null) {
                    token = UUID.randomUUID().toString().replace("-", "");
                    tokens.put(appId, token);
                }
            }
            try {
                JSONObject json = new JSONObject();
                json.put("access_token", token);
                json.put("app_id", appId);
                json.put("userId", signedInUserId);
                return json.toString();
            } catch (JSONException e) {
                throw new RemoteException(e.getMessage());
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
