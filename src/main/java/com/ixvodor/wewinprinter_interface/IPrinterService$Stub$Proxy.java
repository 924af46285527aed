package com.ixvodor.wewinprinter_interface;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 请求端简单实现，可通过内部的 IBinder 引用对服务端进行调用
 */
class IPrinterService$Stub$Proxy implements IPrinterService {
    private IBinder mRemote;

    IPrinterService$Stub$Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return "com.ixvodor.wewinprinter_interface.IPrinterService";
    }

    @Override
    public byte[] callIxvodorPrinterService(byte[] data) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        byte[] result;
        try {
            parcel.writeInterfaceToken("com.ixvodor.wewinprinter_interface.IPrinterService");
            // Writes must come in the same order as the reads in the stub's onTransact.
            parcel.writeByteArray(data);
            this.mRemote.transact(1, parcel, reply, 0);
            reply.readException();
            // Read only after readException, because the stub writes the array after
            // writeNoException.
            result = reply.createByteArray();
        } finally {
            // Both parcels are recycled even if transact or a read throws.
            reply.recycle();
            parcel.recycle();
        }
        return result;
    }

    @Override
    public void register(IPrinterClient iPrinterClient) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            parcel.writeInterfaceToken("com.ixvodor.wewinprinter_interface.IPrinterService");
            // A null client is written as a null binder.
            parcel.writeStrongBinder(iPrinterClient != null ? iPrinterClient.asBinder() : null);
            // Codes 1, 2 and 3 must equal the TRANSACTION_ constants in the stub.
            this.mRemote.transact(2, parcel, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            parcel.recycle();
        }

    }

    @Override
    public int queryWorkingDev() throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int result;
        try {
            parcel.writeInterfaceToken("com.ixvodor.wewinprinter_interface.IPrinterService");
            // Nothing follows the token. The reply holds a single int after the exception header.
            this.mRemote.transact(3, parcel, reply, 0);
            reply.readException();
            result = reply.readInt();
        } finally {
            reply.recycle();
            parcel.recycle();
        }
        return result;
    }
}
