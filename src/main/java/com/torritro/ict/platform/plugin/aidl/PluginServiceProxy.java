/*
 * Client-side marshalling for fetchToken. It writes the interface descriptor, appId and appSecret
 * into a Parcel, sends transaction 1 over the remote binder, and then reads back the exception
 * status followed by the token string.
 */
package com.torritro.ict.platform.plugin.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 通过远程的ibinder对象发起aidl调用的代理
 */
final class PluginServiceProxy implements IPluginService {
    private IBinder remote;

    PluginServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final String fetchToken(String appId, String appSecret)
            throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String fetchToken;
        try {
            // This descriptor must match the stub's DESCRIPTOR, because the service side checks it
            // with enforceInterface.
            data.writeInterfaceToken( "com.torritro.ict.platform.plugin.service.PluginService");
            data.writeString(appId);
            data.writeString(appSecret);
            // Code 1 has to match case 1 in PluginServiceStub.onTransact; flag 0 makes this call
            // block until the reply arrives.
            this.remote.transact(1, data, reply, 0);
            // If the service side wrote an exception into the reply, it is thrown here, before the
            // string is read.
            reply.readException();
            fetchToken = reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
        return fetchToken;
    }
}
