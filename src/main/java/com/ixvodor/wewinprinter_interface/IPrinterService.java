/*
 * Defines the print service's Binder interface with three calls: exchange a byte array, register
 * an IPrinterClient callback and query an int. It uses the same Stub and Proxy split as
 * IPrinterClient: codes 1 to 3 tie each Proxy method to its onTransact case. For each call the
 * Proxy's write order must match the Stub's read order, and the Stub's reply order must match what
 * the Proxy reads. register carries the client's binder, so the service can call back through
 * IPrinterClient, giving a two-way channel between processes.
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
public interface IPrinterService extends IInterface {

    /**
     * Request bytes go out and reply bytes come back; null can pass either way, since Parcel's
     * byte array methods carry null.
     */
    byte[] callIxvodorPrinterService(byte[] data) throws RemoteException;

    /**
     * The client travels as its binder; the Stub side rebuilds it with
     * IPrinterClient.Stub.asInterface.
     */
    void register(IPrinterClient iPrinterClient) throws RemoteException;

    int queryWorkingDev() throws RemoteException;

    /**
     * 本地 Binder 实现该 .aidl接口
     */
    public abstract class Stub extends Binder implements IPrinterService {
        private static final String DESCRIPTOR = "com.ixvodor.wewinprinter_interface.IPrinterService";
        /**
         * Codes 1, 2 and 3 must equal both the onTransact cases and the codes each Proxy method
         * passes to transact.
         */
        static final int TRANSACTION_callIxvodorPrinterService = 1;
        static final int TRANSACTION_register = 2;
        static final int TRANSACTION_queryWorkingDev = 3;

        public Stub() {
            // Registers under the descriptor so asInterface in the same process returns this
            // object directly.
            this.attachInterface(this, "com.ixvodor.wewinprinter_interface.IPrinterService");
        }

        /**
         * 按照约定的规则，访问端需要使用服务端实现的 IBinder 接口，而 Binder 的 queryLocalInterface 方法，
         * 正是用于同样标识信息的请求通道，并且对于 Binder 接口来说，该方法是用于判断执行者是否在同一进行，
         * 来确认返回值，然而，在跨进程传递中，执行者是 Binder 代理对象（Proxy），所以该方法将会返回 null
         */
        public static IPrinterService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.ixvodor.wewinprinter_interface.IPrinterService");
                // A same-process caller gets the Stub and calls it without parceling; any other
                // caller gets a Proxy.
                return localInterface != null && localInterface instanceof IPrinterService ? (IPrinterService) localInterface : new Proxy(binder);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {

                case 1: {
                    data.enforceInterface("com.ixvodor.wewinprinter_interface.IPrinterService");
                    // Reads the array the Proxy wrote with writeByteArray; a null sent becomes
                    // null here.
                    byte[] ixvodorBytes = this.callIxvodorPrinterService(data.createByteArray());
                    reply.writeNoException();
                    // The result follows the no-exception marker, the order in which the Proxy
                    // reads them.
                    reply.writeByteArray(ixvodorBytes);
                    return true;
                }
                case 2:
                    data.enforceInterface("com.ixvodor.wewinprinter_interface.IPrinterService");
                    // A null binder turns into a null client, so register can receive null.
                    this.register(IPrinterClient.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 3: {
                    data.enforceInterface("com.ixvodor.wewinprinter_interface.IPrinterService");
                    // The value is computed before the marker, so the marker is written only after
                    // the query returns.
                    int workingDev = this.queryWorkingDev();
                    reply.writeNoException();
                    reply.writeInt(workingDev);
                    return true;
                }
                // 1598968902 is IBinder.INTERFACE_TRANSACTION; the reply is the descriptor string.
                case 1598968902:
                    reply.writeString("com.ixvodor.wewinprinter_interface.IPrinterService");
                    return true;
                default:
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * 请求端简单实现，可通过内部的 IBinder 引用对服务端进行调用
         */
        static class Proxy implements IPrinterService {
            /**
             * Binder of the service in another process; every call is a transact on it.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder so the service can be passed on in a Parcel.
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
                    // Token first, then the array, in the order the Stub reads them in case 1.
                    parcel.writeByteArray(data);
                    this.mRemote.transact(1, parcel, reply, 0);
                    reply.readException();
                    // Read only after readException, so a remote failure throws before any result
                    // is read.
                    result = reply.createByteArray();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
                // createByteArray returns a new array, so it stays valid after the parcels are
                // recycled.
                return result;
            }

            @Override
            public void register(IPrinterClient iPrinterClient) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    parcel.writeInterfaceToken("com.ixvodor.wewinprinter_interface.IPrinterService");
                    // A null client is sent as a null binder rather than causing an error here.
                    parcel.writeStrongBinder(iPrinterClient != null ? iPrinterClient.asBinder() : null);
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
                    this.mRemote.transact(3, parcel, reply, 0);
                    reply.readException();
                    // The int follows the no-exception marker, as the Stub wrote them in case 3.
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
                return result;
            }
        }
    }
}
