package com.ixvodor.wewinprinter_interface;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * 利用 aidl 文件，只需指定一些接口，即可进行跨进程调用
 */
public interface IPrinterClient extends IInterface {

    /**
     * Sent as transaction code 1, with the message written as a string.
     */
    void callIxvodorPrinterClient(String message) throws RemoteException;
}
