package com.ixvodor.wewinprinter_interface;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 请求端简单实现，可通过内部的 IBinder 引用对服务端进行调用
 */
class IPrinterClient$Stub$Proxy implements IPrinterClient {
    /**
     * asBinder returns this binder, so the proxy can be passed on again.
     */
    private IBinder mRemote;

    IPrinterClient$Stub$Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return "com.ixvodor.wewinprinter_interface.IPrinterClient";
    }

    @Override
    public void callIxvodorPrinterClient(String message) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            // Must match the descriptor that the stub's enforceInterface checks.
            data.writeInterfaceToken("com.ixvodor.wewinprinter_interface.IPrinterClient");
            data.writeString(message);
            this.mRemote.transact(1, data, reply, 0);
            // Rethrows an exception that the remote side wrote into the reply.
            reply.readException();
        } finally {
            // Both parcels go back to the pool even when transact throws.
            reply.recycle();
            data.recycle();
        }

    }
}
