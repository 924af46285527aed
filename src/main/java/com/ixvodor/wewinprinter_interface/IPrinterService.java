package com.ixvodor.wewinprinter_interface;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * 利用 aidl 文件，只需指定一些接口，即可进行跨进程调用
 */
public interface IPrinterService extends IInterface {

    byte[] callIxvodorPrinterService(byte[] data) throws RemoteException;

    /**
     * A null client is sent as a null binder and reaches the service as null.
     */
    void register(IPrinterClient iPrinterClient) throws RemoteException;

    int queryWorkingDev() throws RemoteException;
}
