/*
 * Defines a one-method Binder interface through which a client receives a string message, in the
 * shape AIDL generates. Stub is the receiving side: onTransact checks the interface token of
 * transaction 1 and hands the string to callIxvodorPrinterClient. Proxy is the calling side: it
 * writes the same token and string into a Parcel and sends transaction 1 through the remote
 * IBinder. asInterface picks between the two, so the descriptor and code must match on both sides.
 */
package com.ixvodor.wewinprinter_interface;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 利用 aidl 文件，只需指定一些接口，即可进行跨进程调用
 */
public interface IPrinterClient extends IInterface {

    /**
     * Through Proxy the call blocks until the other side replies, since it is sent with flags 0
     * rather than one-way.
     */
    void callIxvodorPrinterClient(String message) throws RemoteException;

    /**
     * 本地 Binder 实现该 .aidl接口
     */
    public abstract class Stub extends Binder implements IPrinterClient {
        /**
         * The same literal is also written inline throughout, and every copy must stay equal.
         */
        private static final String DESCRIPTOR = "com.ixvodor.wewinprinter_interface.IPrinterClient";
        static final int TRANSACTION_callIxvodorPrinterClient = 1;

        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface in the same
            // process returns it.
            this.attachInterface(this, "com.ixvodor.wewinprinter_interface.IPrinterClient");
        }

        /**
         * 按照约定的规则，访问端需要使用服务端实现的 IBinder 接口，而 Binder 的 queryLocalInterface 方法，
         * 正是用于同样标识信息的请求通道，并且对于 Binder 接口来说，该方法是用于判断执行者是否在同一进行，
         * 来确认返回值，然而，在跨进程传递中，执行者是 Binder 代理对象（Proxy），所以该方法将会返回 null
         */
        public static IPrinterClient asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                // In the same process the Stub itself comes back and calls are direct; otherwise
                // the query gives null and a Proxy wraps the binder.
                IInterface iInterface = binder.queryLocalInterface("com.ixvodor.wewinprinter_interface.IPrinterClient");
                // 本地自动获取客户端请求连接
                return iInterface != null && iInterface instanceof IPrinterClient ? (IPrinterClient)iInterface : new Proxy(binder);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case 1:
                    // Throws SecurityException when the caller's token names another interface.
                    data.enforceInterface("com.ixvodor.wewinprinter_interface.IPrinterClient");
                    this.callIxvodorPrinterClient(data.readString());
                    // Lets the Proxy's readException return normally.
                    reply.writeNoException();
                    return true;
                // 1598968902 is IBinder.INTERFACE_TRANSACTION, the descriptor query.
                case 1598968902:
                    reply.writeString("com.ixvodor.wewinprinter_interface.IPrinterClient");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * 请求端简单实现，可通过内部的 IBinder 引用对服务端进行调用
         */
        static class Proxy implements IPrinterClient {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Hands back the remote binder, not the Proxy, so the object can be passed on in a
                // Parcel.
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.ixvodor.wewinprinter_interface.IPrinterClient";
            }

            @Override
            public void callIxvodorPrinterClient(String message) throws RemoteException {
                // Both parcels come from a pool and go back in finally, even when transact throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.ixvodor.wewinprinter_interface.IPrinterClient");
                    data.writeString(message);
                    this.mRemote.transact(1, data, reply, 0);
                    // Rethrows an exception the remote side wrote into the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }
}
