/*
 * Entry point for a token request. It checks that the host app is installed and then passes the
 * request to the shared PluginConnector; if the host is missing, it reports error 1 straight away.
 */
package com.torritro.ict.platform.plugin.launcher;

import android.content.Context;
import android.util.Log;

import com.torritro.ict.platform.plugin.PluginConnector;
import com.torritro.ict.platform.plugin.ResultJson;
import com.torritro.ict.platform.plugin.callback.ResultCallback;
import com.torritro.ict.platform.plugin.util.PackageChecker;

public class PluginLauncher {
    public static void start(Context context, ResultCallback callback) {
        // The short form passes accessTokenKey as the app id and null as the secret.
        start(context, PluginConnector.accessTokenKey, null, callback);
    }

    public static void start(Context context,String appId, String appSecret, ResultCallback callback) {
        if (PackageChecker.isHostInstalled(context)) {
            PluginConnector.getInstance().connect(context, appId, appSecret, callback);
        } else {
            Log.e("PluginSdk", "mop plugin error!applaction not installed");
            // In this case the callback runs synchronously on the caller's thread, before start
            // returns.
            callback.onResult(ResultJson.buildError(1));
        }
    }
}
