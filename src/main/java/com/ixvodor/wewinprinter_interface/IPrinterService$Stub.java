package com.ixvodor.wewinprinter_interface;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 本地 Binder 实现该 .aidl接口
 */
public abstract class IPrinterService$Stub extends Binder implements IPrinterService {
    private static final String DESCRIPTOR = "com.ixvodor.wewinprinter_interface.IPrinterService";
    /**
     * Each code must match the one the proxy passes for that method.
     */
    static final int TRANSACTION_callIxvodorPrinterService = 1;
    static final int TRANSACTION_register = 2;
    static final int TRANSACTION_queryWorkingDev = 3;

    public IPrinterService$Stub() {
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
            // In-process callers get the service object itself. Everyone else gets a proxy.
            return localInterface != null && localInterface instanceof IPrinterService ? (IPrinterService) localInterface : new IPrinterService$Stub$Proxy(binder);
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
                // The result goes after writeNoException, because the proxy calls readException
                // before createByteArray.
                byte[] ixvodorBytes = this.callIxvodorPrinterService(data.createByteArray());
                reply.writeNoException();
                reply.writeByteArray(ixvodorBytes);
                return true;
            }
            case 2:
                data.enforceInterface("com.ixvodor.wewinprinter_interface.IPrinterService");
                // asInterface turns a null binder into a null client. Otherwise it yields the
                // local stub or a client proxy.
                this.register(IPrinterClient$Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 3: {
                data.enforceInterface("com.ixvodor.wewinprinter_interface.IPrinterService");
                int workingDev = this.queryWorkingDev();
                reply.writeNoException();
                // Written after the no-exception header, where the proxy's readInt expects it.
                reply.writeInt(workingDev);
                return true;
            }
            // IBinder.INTERFACE_TRANSACTION: replies with this interface's descriptor.
            case 1598968902:
                reply.writeString("com.ixvodor.wewinprinter_interface.IPrinterService");
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
