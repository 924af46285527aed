/*
 * Service-side base for IPluginService, where a subclass supplies fetchToken. asInterface returns
 * the object itself when the binder is local and otherwise wraps it in PluginServiceProxy.
 * onTransact unpacks transaction 1 in the same order the proxy packs it: descriptor, appId,
 * appSecret, then a no-exception marker and the token in the reply.
 */
package com.torritro.ict.platform.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 客户端通过aidl中的asInterface方法返回服务端Binder
 */
public abstract class PluginServiceStub extends Binder implements IPluginService {
    private static final String DESCRIPTOR = "com.torritro.ict.platform.plugin.service.PluginService";

    /**
     * 返回本地的服务对象或远程代理
     */
    public static IPluginService asInterface(IBinder ibinder) {
        if (ibinder == null) {
            return null;
        }
        IInterface iin = ibinder.queryLocalInterface(DESCRIPTOR);
        // 判断是同进程内不发生跨进程返回 还是 进程间通行 返回代理
        if (iin != null && iin instanceof IPluginService) {
            return (IPluginService) iin;
        }
        return new PluginServiceProxy(ibinder);
    }

    @Override
    public boolean onTransact(int code, Parcel in, Parcel out, int flags) throws RemoteException {
        switch (code) {
            // Answers the framework's interface-descriptor query with this service's descriptor.
            case INTERFACE_TRANSACTION:
                out.writeString(DESCRIPTOR);
                return true;
            case 1:
                // enforceInterface rejects any parcel whose token does not match DESCRIPTOR, and
                // then the two strings are read in the same order the proxy wrote them.
                in.enforceInterface(DESCRIPTOR);
                String appId = in.readString();
                String appSecret =in.readString();
                String token=this.fetchToken(appId,appSecret);
                // The no-exception marker is written before the token because the proxy calls
                // readException before readString.
                out.writeNoException();
                out.writeString(token);
                return true;
        }
        // Any other code is handed to Binder's default handling.
        return super.onTransact(code, in, out, flags);
    }
}
