/*
 * Keeps a single connector that holds the context, app id, secret and callback for a token
 * request, and binds to the host app's plugin service. connect stores these values and hands a new
 * PluginServiceConnection to bindService. That connection reads the fields back when the service
 * connects, and it sets the static pluginService. It also resets instance when the service
 * disconnects, so the next getInstance call builds a new connector.
 */
package com.torritro.ict.platform.plugin;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import com.torritro.ict.platform.plugin.aidl.IPluginService;
import com.torritro.ict.platform.plugin.callback.ResultCallback;

public final class PluginConnector {
    public static String accessTokenKey = "access_token";
    public static String accessJsonDataKey = "access_json_data";
    /**
     * 单例
     */
    static PluginConnector instance;
    /**
     * aidl接口
     */
    static IPluginService pluginService;

    ServiceConnection connection;
    String appId;
    String appSecret;
    Context context;
    ResultCallback callback;

    /**
     * 获取插件sdk连接器
     */
    public static PluginConnector getInstance() {
        if (instance == null) {
            instance = new PluginConnector();
        }
        return instance;
    }

    /**
     * 连接远程服务
     */
    public synchronized void connect(Context context, String appId,
                                             String appSecret, ResultCallback callback) {
        // The connection reads these fields when the service connects rather than taking its own
        // copy, so the values from the most recent connect call are the ones that get used.
        this.callback = callback;
        this.context = context;
        this.appId = appId;
        this.appSecret = appSecret;
        Log.d("SdkCore", "bind plugin service");
        Intent pluginServiceIntent=new Intent("com.torritro.ict.platform.plugin.service");
        // The package is set because bindService rejects implicit service intents on current
        // Android versions, and it also limits the target to the host app.
        pluginServiceIntent.setPackage("com.torritro.ict.hbPlatform");
        // Each call makes a new connection, which unbinds itself once its fetch is done.
        connection = new PluginServiceConnection(this);
        // 绑定插件service; a refused bind never connects, so the callback gets error 2 here
        if (!this.context.bindService(pluginServiceIntent, connection,
                Context.BIND_AUTO_CREATE)) {
            callback.onResult(ResultJson.buildError(2));
        }
    }
}
