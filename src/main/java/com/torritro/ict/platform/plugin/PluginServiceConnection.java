/*
 * Handles the binding for a single connect call. When the service connects, it wraps the binder,
 * calls fetchToken with the connector's id and secret, turns the outcome into ResultJson text,
 * passes it to the callback and then unbinds.
 */
package com.torritro.ict.platform.plugin;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.torritro.ict.platform.plugin.aidl.PluginServiceStub;

final class PluginServiceConnection implements ServiceConnection {
    private PluginConnector connector;

    PluginServiceConnection(PluginConnector PluginConnector) {
        this.connector =PluginConnector;
    }

    @Override
    public final void onServiceConnected(ComponentName name,
                                         IBinder binder) {
        Log.i("SdkCore", "plugin service binder success");
        PluginConnector.pluginService = PluginServiceStub.asInterface(binder);
        String jsonStr="";
        try {
            // ServiceConnection callbacks arrive on the main thread, so this remote call blocks
            // that thread until the service replies.
            String jsonData = PluginConnector.pluginService.fetchToken(this.connector.appId,
                    this.connector.appSecret);
            // A null or empty token is reported as error 3, and a non-empty one is wrapped as the
            // success data.
            if (TextUtils.isEmpty(jsonData)){
                jsonStr = ResultJson.buildError(3);
            } else {
                jsonStr = ResultJson.buildSuccess(jsonData);
            }
            this.connector.callback.onResult(jsonStr );
            // The callback is given the result before unbinding, and unbinding is done on both the
            // success path and the failure path.
            this.connector.context.unbindService(this);
        } catch (RemoteException E) {
            Log.e("SdkCore", "aidl remote service for plugin sdk error !");
            this.connector.callback
                    .onResult(ResultJson.buildError(2));
            this.connector.context.unbindService(this);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // Only the singleton is cleared here; the static pluginService keeps the last interface it
        // was given.
        PluginConnector.instance = null;
    }
}
