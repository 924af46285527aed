/*
 * Binder interface with one call that sends an app id and a secret and gets back a token string.
 */
package com.torritro.ict.platform.plugin.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * 插件AIDL接口
 */
public interface IPluginService extends IInterface {
    String fetchToken(String appId, String appSecret)
            throws RemoteException;
}
