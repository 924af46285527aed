/*
 * Keeps one shared connection to a printer and exchanges byte commands over it, using Bluetooth
 * RFCOMM, a Wi-Fi TCP socket, a Wi-Fi Direct socket, or a bound Android service reached through
 * the IPrinterService AIDL interface. openSocket records the link type, restarts the
 * ConnectedListener thread and hands off to a lazily created nested connector, which writes the
 * socket, stream, printer name and connecting flags straight into the shared helper. The socket
 * modes then write to the shared outStream and read from the shared inStream. The service mode
 * sends through SendSerialData and gets push messages through myClient. closeSocket reads the
 * recorded link type to decide what to tear down. In Wi-Fi Direct mode,
 * continueOpenWifiDirectSocket has to be called while openSocket is still waiting, or the socket
 * stage never runs.
 */
package com.ixvodor.wewinprinter_api;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.ixvodor.wewinprinter_interface.IPrinterService;

import java.io.Closeable;
import java.io.EOFException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Date;
import java.util.List;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.os.Build;
import java.lang.reflect.Method;
import java.util.UUID;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;
import java.net.InetSocketAddress;
import android.net.wifi.WpsInfo;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import com.ixvodor.wewinprinter_interface.IPrinterClient;

/**
 * The nested connector classes hold a reference to this helper and assign its package-private
 * socket, stream, name and flag fields directly, so every link mode shares the same fields.
 */
class ixvodorPrinterConnectionHelper {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed helper.
     */
    private static volatile ixvodorPrinterConnectionHelper instance = null;
    /**
     * Holds the context from the first getInstance call only. It is used for system services,
     * service binding and the toasts that myClient shows.
     */
    Context context;

    /**
     * Set by openSocket before any connector runs, so that a connector's failure path calling
     * closeSocket tears down the right resources. closeSocket sets it back to none.
     */
    private ixvodorPrinterOperateType operateType;//连接方式

    /**
     * Written by BluetoothConnect.initSocket. closeSocket closes it and sets it to null.
     */
    BluetoothSocket bluetoothSocket = null;//蓝牙连接
    /**
     * Shared by the Wi-Fi and Wi-Fi Direct modes: WifiConnect connects it as a client, and
     * openWifiDirectSocket either connects it or takes it from an accepted server connection.
     */
    Socket wifiSocket = null;//无线连接
    /**
     * Only opened when this device is the Wi-Fi Direct group owner. On a retry it is closed before
     * the port is bound again.
     */
    ServerSocket mServerSocket = null;//WIFI直连服务

    /**
     * Both streams come from whichever socket connected last. SendData and the ReceiveData
     * overloads use them for every socket mode, and closeSocket closes them before the sockets.
     */
    OutputStream outStream = null;
    InputStream inStream = null;

    /**
     * The connectors are created on first use and set back to null by closeSocket. The next open
     * therefore builds a new one, whose constructor turns the radio on again.
     */
    private BluetoothConnect bluetoothConnect = null;//蓝牙连接管理
    private WifiConnect wifiConnect = null;//无线连接管理
    private WifiDirectConnect wifiDirectConnect = null;//WIFI直连管理
    /**
     * Created once in the constructor and never replaced. Its background thread only starts when
     * startCheck is called.
     */
    private ConnectedListener connectedListener = null; //连接监听

    /**
     * Set by a connector on success (device name, SSID, or a fixed name in service mode) and
     * cleared to an empty string by closeSocket.
     */
    String printerName = "";//打印机名称

    /**
     * Set true while a connector works and cleared when it finishes. In Wi-Fi Direct mode it is
     * also the condition that doWifiDirectConnect waits on.
     */
    boolean isConnecting = false;//是否正在连接
    /**
     * doConnectDeviceByWifi sleeps in 50 ms steps for as long as this is true before it reads the
     * socket streams.
     */
    boolean isOpeningWifiSocket = false;//是否正在建立连接
    /**
     * A cancel request that the Bluetooth and Wi-Fi connect loops check between steps. Each
     * connect attempt sets it back to false when it finishes, so a request only affects the
     * attempt that is running.
     */
    private boolean isStopConnection = false;//是否停止连接
    private boolean isStopCheckConnection = false;//是否停止轮询检测连接状态
    boolean isCheckingConnection = false;//是否正在轮询检测连接状态

    /**
     * Assigned in onServiceConnected and set to null in onServiceDisconnected. The send methods
     * check it for null before each remote call.
     */
    IPrinterService iService = null;//接口

    /**
     * isConnected reports this flag and nothing else. In this code it is set true only in
     * onServiceConnected, after a service interface was obtained, and cleared by
     * onServiceDisconnected and closeSocket.
     */
    boolean isServiceConnected = false;//标志是否初始化连接
    /**
     * True while onServiceConnected registers the client. SendSerialData and SendSerialDataPro
     * wait up to about two seconds for it to clear.
     */
    boolean isServiceConnecting = false;//标志是否正在初始化连接

    IPropertyConnectedListener propertyConnectedListener;

    /**
     * Reached only through getInstance. Creating the ConnectedListener here does not start a
     * thread.
     */
    private ixvodorPrinterConnectionHelper(Context context){
        this.context=context;
        this.operateType = ixvodorPrinterOperateType.none;
        this.connectedListener = new ConnectedListener(ixvodorPrinterConnectionHelper.this);
    }

    //serviceConnection：回调远程服务
    private ServiceConnection serviceConnection = new ServiceConnection() {
        // Runs when the service binding started by doBindService completes. It turns the binder
        // into an IPrinterService and registers a callback client on it.
        public void onServiceConnected(ComponentName name, IBinder iservice) {
            try {
                isConnecting = true;
                isServiceConnecting = true;
                iService = IPrinterService.Stub.asInterface(iservice);
                if (iService != null) {
                    isServiceConnected = true;
                    // isServiceConnected is already true at this point, so a RemoteException
                    // thrown by register is logged while the helper still reports itself
                    // connected. Registering myClient is what routes service messages to
                    // callIxvodorPrinterClient.
                    iService.register(new myClient(ixvodorPrinterConnectionHelper.this));
                    System.out.println("连接成功！");
                } else {
                    System.out.println("连接失败！");
                }
            } catch (RemoteException e) {
                System.out.println("调用打印服务方法失败，原因：" + e.getMessage());
            }finally {
                // Runs on success and on exception alike, so the wait loops in the send methods
                // always see isServiceConnecting cleared once registration ends.
                isServiceConnecting = false;
                isConnecting = false;
            }
        }

        // Clears the interface and the connected flag. Later sends then skip the remote call,
        // because isConnected returns false.
        public void onServiceDisconnected(ComponentName name) {
            iService = null;
            isServiceConnected = false;
            System.out.println("断开与打印服务间的连接！");
        }
    };

    //判断服务是否开启
    private boolean hasBoundedService(String serviceName) {
        // Returns true when a running service with exactly this class name is found.
        boolean serverState = false;
        // 利用活动管理器，获得系统已启动服务
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        @SuppressLint("MissingPermission")
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(100);
        for (int i = 0; i < runningService.size(); i++) {
            if (serviceName.equals(runningService.get(i).service.getClassName())) {
                serverState = true;
                break;
            }
        }
        return serverState;
    }

    /**
     * Does the same search as hasBoundedService but returns the service's ComponentName, or null
     * when no match is found, so that doBindService can target that component directly.
     */
    private ComponentName findRunningService(String serviceName) {
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        @SuppressLint("MissingPermission")
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(100);
        for (ActivityManager.RunningServiceInfo info : runningService) {
            if (serviceName.equals(info.service.getClassName())) return info.service;
        }
        return null;
    }

    /**
     * Closes a stream or socket on retry and teardown paths. A null argument is ignored and any
     * exception from close is discarded.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (Exception e) {
        }
    }

    //串口操作发送消息
    public synchronized byte[] SendSerialData(byte[] msg) {
        // Returns the service's reply bytes. Null is returned when the helper is not connected,
        // when both calls return null, or when any exception is swallowed below.
        byte[] returnBuffer = null;
        if (isConnected()) {
            try {
                long sTime = (new Date()).getTime();
                // Waits while registration is in progress. The integer division means more than
                // one whole second, so the loop breaks once at least 2000 ms have passed, checking
                // every 50 ms.
                while (isServiceConnecting) {
                    long eTime = (new Date()).getTime();
                    if ((eTime - sTime) / 1000 > 1) {
                        break;
                    }
                    Thread.sleep(50);
                }

                if (iService != null) {
                    returnBuffer = iService.callIxvodorPrinterService(msg);
                    // A null reply triggers exactly one more identical call. The second result is
                    // returned as it is.
                    if (returnBuffer == null){
                        returnBuffer = iService.callIxvodorPrinterService(msg);
                    }
                } else {
                    // Reaching here means the connected flag is still set while the interface is
                    // gone, so the binding is released.
                    if (context != null && isConnected()){
                        context.unbindService(serviceConnection);
                    }
                }
            } catch (Exception ex) {
                System.out.println("串口操作发送消息异常，原因：" + ex.getMessage());
            }
        }
        return returnBuffer;
    }

    //串口操作发送消息
    public synchronized void SendSerialDataPro(byte[] msg) {
        // Follows the same wait and null checks as SendSerialData, but discards the reply and
        // makes only one call.
        if (isConnected()) {
            try {
                long sTime = (new Date()).getTime();
                while (isServiceConnecting) {
                    long eTime = (new Date()).getTime();
                    if ((eTime - sTime) / 1000 > 1) {
                        break;
                    }
                    Thread.sleep(50);
                }

                if (iService != null) {
                    iService.callIxvodorPrinterService(msg);
                } else {
                    if (context != null && isConnected()){
                        context.unbindService(serviceConnection);
                    }
                }
            } catch (Exception ex) {
                System.out.println("串口操作发送消息异常，原因：" + ex.getMessage());
            }
        }
    }

    //接收蓝牙或无线Wifi发送消息
    private synchronized int ReceiveData(String strSend, charsetType type) {
        // Returns the number of bytes read after a send, or -1 when not connected, when no data
        // arrives in time, or when an exception occurs.
        int readLen = -1;
        if (isConnected()) {
            try {
                if (inStream != null) {
                    byte[] buffer = null;
                    int availableDataLen = 0;
                    // Polls available() up to 401 times with 5 ms sleeps, which is roughly two
                    // seconds, and stops as soon as any bytes are waiting.
                    for (int i = 0; inStream != null; i++) {
                        availableDataLen = inStream.available();
                        if (availableDataLen != 0 || i >= 400) {
                            break;
                        }
                        Thread.sleep(5);
                    }

                    if (availableDataLen > 0) {
                        String chartSet;
                        switch (type) {
                            case GB2312:
                                chartSet = "GB2312";
                                break;
                            case GBK:
                                chartSet = "GBK";
                                break;
                            default:
                                chartSet = "UTF-8";
                                break;
                        }
                        // The read buffer is the encoded bytes of the string that was sent, so at
                        // most that many bytes are read and their contents are not returned. For
                        // example "AB" in UTF-8 gives a 2-byte buffer, so this returns at most 2.
                        buffer = strSend.getBytes(chartSet);
                        readLen = inStream.read(buffer);
                    }
                }
            } catch (Exception e) {
                System.out.println("接收信息失败，原因：" + e);
            }
        }
        return readLen;
    }

    //向蓝牙或无线Wifi发送消息
    private synchronized int SendData(String strSend, charsetType type) {
        // Returns the number of encoded bytes written, or -1 when not connected, when outStream is
        // null, or when writing fails.
        int writeLen = -1;
        if (isConnected()) {
            try {
                if (outStream != null) {
                    String chartSet;
                    switch (type) {
                        case GB2312:
                            chartSet = "GB2312";
                            break;
                        case GBK:
                            chartSet = "GBK";
                            break;
                        default:
                            chartSet = "UTF-8";
                            break;
                    }
                    // The count is in bytes, not characters: two Chinese characters give 6 bytes
                    // in UTF-8 but 4 in GBK or GB2312.
                    byte[] textbyte = strSend.getBytes(chartSet);
                    outStream.write(textbyte);
                    writeLen = textbyte.length;
                    outStream.flush();
                }
            } catch (Exception e) {
                System.out.println("发送信息失败，原因：" + e);
                writeLen = -1;
            }
        }
        return writeLen;
    }

    //接收蓝牙或无线Wifi发送消息
    private synchronized byte[] ReceiveData() {
        // Reads one length-prefixed reply frame and returns exactly its bytes. It returns null
        // when no data shows up within about two seconds, when the length byte is below 2, or when
        // an error occurs.
        byte[] result = null;
        try {
            if (inStream != null) {
                int availableDataLen = 0;
                for (int i = 0; inStream != null; i++) {
                    availableDataLen = inStream.available();
                    if (availableDataLen != 0 || i >= 400) {
                        break;
                    }
                    Thread.sleep(5);
                }

                if (availableDataLen > 0) {
                    int totalReadLen = 0;
                    long sTime = new Date().getTime();
                    // 256 bytes is enough because the frame length below comes from a single
                    // unsigned byte, whose largest value is 255.
                    byte[] Buffer = new byte[256];
                    while (true) {
                        // Reads the first byte. A read of -1 falls through to the timeout check
                        // below and tries again.
                        int readLen = inStream.read(Buffer, 0, 1);
                        if (readLen >= 1) {
                            if (readLen > 0) {
                                totalReadLen += readLen;
                                int len = inStream.read(Buffer, 1, 1);
                                if (len < 1) {
                                    throw new EOFException("stream closed");
                                }
                                totalReadLen += len;
                                // The second byte is the total frame length, counting both header
                                // bytes and read as unsigned. For example, 0x06 means four more
                                // bytes follow.
                                int frameLen = Buffer[1] & 0xff;
                                // A length of 0 or 1 cannot hold the header itself, so the loop
                                // ends with result still null.
                                if (frameLen < 2) {
                                    break;
                                }
                                // A single read may return fewer bytes than asked for. The loop
                                // below collects the rest until totalReadLen reaches frameLen.
                                len = inStream.read(Buffer, 2, frameLen - 2);
                                if (len < 0) {
                                    throw new EOFException("stream closed");
                                }
                                totalReadLen += len;
                                while (true) {
                                    if (totalReadLen >= frameLen) {
                                        break;
                                    }
                                    Thread.sleep(5L);
                                    len = inStream.read(Buffer, totalReadLen, frameLen - totalReadLen);
                                    if (len < 0) {
                                        throw new EOFException("stream closed");
                                    }
                                    totalReadLen += len;
                                }
                                // Copies out only the frame's bytes. A 6-byte frame gives a 6-byte
                                // array, not the 256-byte buffer.
                                result = new byte[totalReadLen];
                                System.arraycopy(Buffer, 0, result, 0, totalReadLen);
                            }
                            break;
                        }

                        // Only reached when the first read returned no byte. More than two whole
                        // seconds means the loop stops at 3000 ms or later.
                        long eTime = new Date().getTime();
                        long ccc = (eTime - sTime) / 1000;
                        if (ccc > 2) {
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("接收信息失败，原因：" + e.getMessage());
        }
        return result;
    }

    //接收指定长度的蓝牙或无线Wifi消息
    final synchronized byte[] ReceiveData(int length) {
        // Reads a reply of a length the caller expects. The caller gets the zero-filled buffer
        // when inStream is null or an exception occurs, and null when no data arrives within the
        // poll or the timeout.
        byte[] result = null;
        byte[] byteDataBuffer = new byte[length];
        try {
            if (inStream != null) {
                int availableDataLen = 0;
                for (int i = 0; inStream != null; i++) {
                    availableDataLen = inStream.available();
                    if (availableDataLen != 0 || i >= 400) {
                        break;
                    }
                    Thread.sleep(5);
                }

                if (availableDataLen > 0) {
                    int totalReadLen = 0;
                    long sTime = new Date().getTime();
                    while (true) {
                        int readLen = inStream.read(byteDataBuffer, 0, 1);
                        if (readLen >= 1) {
                            if (readLen > 0) {
                                totalReadLen += readLen;
                                // Only the low 8 bits of length are used as the expected byte
                                // count. For example, length 10 reads 1 byte and then up to 9,
                                // while length 300 expects just 44, although the array is still
                                // 300 bytes long.
                                int len = inStream.read(byteDataBuffer, 1, (length & 0xff) - 1);
                                if (len < 0) {
                                    throw new EOFException("stream closed");
                                }
                                totalReadLen += len;
                                while (true) {
                                    // Waits for an exact match with the masked length, reading the
                                    // remaining gap in 5 ms steps.
                                    if (totalReadLen == (length & 0xff)) {
                                        break;
                                    }

                                    Thread.sleep(5);
                                    len = inStream.read(byteDataBuffer, totalReadLen, (length & 0xff) - totalReadLen);
                                    if (len < 0) {
                                        throw new EOFException("stream closed");
                                    }
                                    totalReadLen += len;
                                }
                            }
                            // Returns the whole array that was allocated at the requested length,
                            // not a copy cut down to the bytes that were read.
                            result = byteDataBuffer;
                            break;
                        }
                        // Only reached when the first read gave no byte. This stops at 3000 ms or
                        // later, just as in the frame reader.
                        long eTime = (new Date()).getTime();
                        long ccc = (eTime - sTime) / 1000;
                        if (ccc > 2) {
                            break;
                        }
                    }
                }
            } else {
                result = byteDataBuffer;
            }
        } catch (Exception e) {
            System.out.println("接收信息失败，原因：" + e.getMessage());
            result = byteDataBuffer;
        }
        return result;
    }

    //向蓝牙或无线Wifi发送消息
    private synchronized int SendData(byte[] strSend, int BG_Len) {
        // Writes the whole message, split into pieces of BG_Len bytes when it is longer than that,
        // and flushes once at the end. Unlike the String overload, this one checks only outStream
        // and not isConnected.
        int writeLen = -1;
        try {
            if (outStream != null) {
                // When BG_Len is 0 or less, or the message fits in one piece, it is written in one
                // call.
                if (BG_Len <= 0 || strSend.length <= BG_Len) {
                    outStream.write(strSend);
                } else {
                    // Example with 300 bytes and BG_Len 128: pieces at offsets 0 and 128 are
                    // written, len falls to 44, and the last 44 bytes are written from offset 256.
                    int len = strSend.length;
                    int offset = 0;
                    while (true) {
                        if (offset < strSend.length && len >= BG_Len) {
                            outStream.write(strSend, offset, BG_Len);
                            len -= BG_Len;
                            offset += BG_Len;

                        } else {
                            break;
                        }
                    }

                    if (len > 0) {
                        outStream.write(strSend, strSend.length - len, len);
                    }
                }

                // Reports the full message length after the pieces are written. Any exception
                // resets it to -1.
                writeLen = strSend.length;
                outStream.flush();

            }
        } catch (Exception e) {
            System.out.println("发送信息失败，原因：" + e.getMessage());
            writeLen = -1;
        }
        return writeLen;
    }

    // Lets the connection-check thread send through the private SendData.
    static int sendCommand(ixvodorPrinterConnectionHelper helper, byte[] command, int BG_Len) {
        // Returns the count from SendData, which is the message length, or -1 when outStream is
        // null or writing fails.
        return helper.SendData(command, BG_Len);
    }

    //发送信息给打印机
    public synchronized int SendByteData(String strValue, charsetType type) {
        // On a successful send, the result is the number of bytes read back from ReceiveData, not
        // the number sent.
        int sendDataLen = SendData(strValue, type);
        if (sendDataLen >= 0) {
            return ReceiveData(strValue, type);
        }
        return -1;
    }

    //发送信息给打印机
    public synchronized byte[] SendByteData(byte[] strValue) {
        byte[] result = null;
        // Sends in 128-byte pieces and then reads one framed reply. A failed write is retried once
        // before giving up with null.
        if (SendData(strValue, 128) >= 0) {
            result = ReceiveData();
        } else {
            if (SendData(strValue, 128) >= 0) {
                result = ReceiveData();
            }
        }
        return result;
    }

    public synchronized byte[] SendByteData(byte[] strValue, int len) {
        byte[] result = null;
        // A BG_Len of 0 writes the command in one call. The reply is read as a fixed-length block
        // of len bytes, and a failed write is retried once.
        if (SendData(strValue, 0) >= 0) {
            result = ReceiveData(len);
        } else if (SendData(strValue, 0) >= 0) {
            result = ReceiveData(len);
        }
        return result;
    }

    //发送信息给打印机
    public synchronized void SendByteDataPro(byte[] strValue) {
        // Sends in 128-byte pieces without waiting for a reply and ignores the result.
        SendData(strValue, 128);
    }

    //通过WIFI直连方式开启Socket
    public void continueOpenWifiDirectSocket() {
        // The second stage of a Wi-Fi Direct link. It asks the P2P framework for connection info,
        // and the answer opens the socket in openWifiDirectSocket, which clears the isConnecting
        // flag that doWifiDirectConnect is waiting on.
        if (isConnected()) {
            closeSocket();
        }
        connectedListener.startCheck();
        // Does nothing unless openSocket has already created the Wi-Fi Direct connector.
        if (wifiDirectConnect != null) {
            wifiDirectConnect.doWifiDirectSocket();
        }
    }

    //开启并建立连接
    public synchronized boolean openSocket(ixvodorPrinterOperateType type, Object obj) {
        // Closes an existing service connection first, restarts the connection-check thread, then
        // passes obj to the connector for the chosen type. obj may be a device object, an address
        // or an SSID, depending on the connector.
        boolean isOk = false;
        if (isConnected()) {
            closeSocket();
        }
        connectedListener.startCheck();
        try {
            this.operateType = type;

            if (type == ixvodorPrinterOperateType.bluetooth) {
                if (bluetoothConnect == null) {
                    bluetoothConnect = new BluetoothConnect(ixvodorPrinterConnectionHelper.this);
                }
                isOk = bluetoothConnect.doConnectDeviceByBluetooth(obj);
            }

            if (type == ixvodorPrinterOperateType.wifi) {
                if (wifiConnect == null) {
                    wifiConnect = new WifiConnect(ixvodorPrinterConnectionHelper.this);
                }
                isOk = wifiConnect.doConnectDeviceByWifi(obj);
            }

            if (type == ixvodorPrinterOperateType.wifi_direct) {
                if (wifiDirectConnect == null) {
                    wifiDirectConnect = new WifiDirectConnect(ixvodorPrinterConnectionHelper.this);
                }
                isOk = wifiDirectConnect.doWifiDirectConnect(obj);
            }

            // In service mode the result is true as soon as the bind request is made. The
            // connection itself only counts once onServiceConnected has run.
            if (type == ixvodorPrinterOperateType.serialport) {
                isOk = doBindService();
            }
        } catch (Exception ex) {
            System.out.println("建立连接失败，原因：" + ex.getMessage());
        }
        return isOk;
    }

    //通过服务绑定连接
    public boolean doBindService(){
        // Binds only when the printer service is already running. The printer name is set before
        // the bind finishes.
        boolean isOk = true;
        try {
            if (hasBoundedService("com.ixvodor.wewinprinter.service.ixvodorPrinterService")) {
                System.out.println("开始连接！");
                this.printerName = "H50_SerialPort";
                // The action from the constructor is replaced by setAction, and setComponent aims
                // the intent at the running service found by class name.
                Intent serviceIntent = new Intent("android.intent.action.SEND_MULTIPLE");
                serviceIntent.setAction("com.ixvodor.wewinprinter.service.ixvodorPrinterService");
                serviceIntent.setComponent(findRunningService("com.ixvodor.wewinprinter.service.ixvodorPrinterService"));
                // Binding is asynchronous, so isConnected stays false until the system calls
                // onServiceConnected.
                context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            } else {
                isOk = false;
            }
        }catch (Exception ex){
            System.out.println("连接打印服务异常，原因："+ ex.getMessage());
            isOk = false;
        }
        return isOk;
    }

    //通过蓝牙连接
    public boolean openBluetoothSocket(String mac) {
        // Connects by address through the String overload, which checks the address format before
        // looking up the device.
        boolean isOk = false;
        if (isConnected()) {
            closeSocket();
        }
        connectedListener.startCheck();
        try {
            operateType = ixvodorPrinterOperateType.bluetooth;
            if (bluetoothConnect == null) {
                bluetoothConnect = new BluetoothConnect(ixvodorPrinterConnectionHelper.this);
            }
            isOk = bluetoothConnect.doConnectDeviceByBluetooth(mac);
        } catch (Exception ex) {
            System.out.println("建立连接失败，原因：" + ex.getMessage());
        }
        return isOk;
    }

    //打开蓝牙
    public void openBluetooth() {
        // Creating a new BluetoothConnect already turns the adapter on, so on first use the radio
        // is switched on twice.
        if (bluetoothConnect == null) {
            bluetoothConnect = new BluetoothConnect(ixvodorPrinterConnectionHelper.this);
        }
        bluetoothConnect.doOpenBluetooth();
    }

    //关闭蓝牙
    public void closeBluetooth() {
        // On a fresh helper the constructor first turns Bluetooth on, and then it is turned off.
        // Afterwards the connector's adapter is null, so a Bluetooth connect on the same instance
        // fails until openBluetooth fetches the adapter again.
        if (bluetoothConnect == null) {
            bluetoothConnect = new BluetoothConnect(ixvodorPrinterConnectionHelper.this);
        }
        bluetoothConnect.doCloseBluetooth();
    }

    //打开无线WIFI
    public void openWifi() {
        // As with Bluetooth, creating the WifiConnect turns Wi-Fi on before doOpenWifi runs again.
        if (wifiConnect == null) {
            wifiConnect = new WifiConnect(ixvodorPrinterConnectionHelper.this);
        }
        wifiConnect.doOpenWifi();
    }

    //关闭无线WIFI
    public void closeWifi() {
        // doCloseWifi sets the manager to null, so a Wi-Fi connect on this same instance fails
        // until openWifi fetches the manager again.
        if (wifiConnect == null) {
            wifiConnect = new WifiConnect(ixvodorPrinterConnectionHelper.this);
        }
        wifiConnect.doCloseWifi();
    }

    //断开连接
    @SuppressLint("MissingPermission")
    public void closeSocket() {
        try {
            if (connectedListener != null) {
                // The check thread is told to stop first, so it is not left checking a link while
                // the link is being closed.
                connectedListener.stopCheck();
            }

            if (operateType == ixvodorPrinterOperateType.bluetooth ||
                    operateType == ixvodorPrinterOperateType.wifi ||
                    operateType == ixvodorPrinterOperateType.wifi_direct) {
                // Streams are closed before their sockets. Each close is wrapped on its own, so
                // one failure does not stop the others.
                if (inStream != null) {
                    try {
                        inStream.close();
                    } catch (Exception e) {
                    }
                    inStream = null;
                }
                if (outStream != null) {
                    try {
                        outStream.flush();
                        outStream.close();
                    } catch (Exception e) {
                    }
                    outStream = null;
                }
                if (bluetoothSocket != null) {
                    try {
                        bluetoothSocket.close();
                    } catch (Exception e) {
                    }
                    bluetoothSocket = null;
                }
                if (wifiSocket != null) {
                    try {
                        wifiSocket.close();
                    } catch (Exception e) {
                    }
                    wifiSocket = null;
                }
                if (mServerSocket != null) {
                    try {
                        mServerSocket.close();
                    } catch (Exception e) {
                    }
                    mServerSocket = null;
                }
                // Each connector releases its own radio resources and is then dropped, so the next
                // open starts from a new object.
                if (bluetoothConnect != null) {
                    bluetoothConnect.doCloseConnect();
                    bluetoothConnect = null;
                }
                if (wifiConnect != null) {
                    wifiConnect.doCloseConnect();
                    wifiConnect = null;
                }
                if (wifiDirectConnect != null) {
                    wifiDirectConnect.doCloseConnect();
                    wifiDirectConnect = null;
                }
            }
            if (operateType == ixvodorPrinterOperateType.serialport) {
                // unBindService only unbinds while isConnected is true, so it has to run before
                // isServiceConnected is cleared below.
                unBindService();
            }
            // These resets happen whatever the link type was, so after a failed open the type
            // reads none.
            operateType = ixvodorPrinterOperateType.none;
            isServiceConnected = false;
            printerName = "";
            System.out.println("连接已断开！");
        } catch (Exception ex) {
            System.out.println("关闭连接失败，原因：" + ex.getMessage());
        }
    }

    //断开服务
    public void unBindService() {
        try {
            // Only unbinds while the connected flag is set. Errors from unbinding are logged and
            // not thrown.
            if (context != null && isConnected()){
                context.unbindService(serviceConnection);
            }
        }catch (Exception ex){
            System.out.println("断开打印服务异常，原因："+ ex.getMessage());
        }
    }

    //判断或初始化实例
    public static ixvodorPrinterConnectionHelper getInstance(Context context) {
        // Double-checked locking: the outer check avoids taking the lock after creation, and the
        // inner check stops two threads that raced past the outer check from both creating an
        // instance.
        if (instance == null) {
            //第一次判断加同步锁
            synchronized (ixvodorPrinterConnectionHelper.class) {
                //第二次判断
                if (instance == null) {
                    // The context from any later call is ignored, because the instance already
                    // exists.
                    instance = new ixvodorPrinterConnectionHelper(context);
                }
            }
        }
        return instance;
    }

    public String getPrinterName() {
        return printerName;
    }

    public boolean isConnected() {
        return isServiceConnected;
    }

    public boolean isOpeningWifiSocket() {
        return isOpeningWifiSocket;
    }

    public boolean isConnecting() {
        return isConnecting;
    }

    public ixvodorPrinterOperateType getOperateType() {
        return operateType;
    }

    public boolean isStopConnection() {
        return isStopConnection;
    }

    public void setStopConnection(boolean stopConnection) {
        isStopConnection = stopConnection;
    }

    public boolean isCheckingConnection() {
        return isCheckingConnection;
    }

    public boolean isStopCheckConnection() {
        return isStopCheckConnection;
    }

    public void setStopCheckConnection(boolean stopCheckConnection) {
        isStopCheckConnection = stopCheckConnection;
    }

    public void setPropertyConnectedListener(IPropertyConnectedListener propertyConnectedListener) {
        this.propertyConnectedListener = propertyConnectedListener;
    }

    /**
     * Only asks the service, and only in service mode. Any other mode, or an exception, gives
     * false.
     */
    public boolean isWorking(){
        boolean isWorking = false;

        try {
            if (iService != null && operateType == ixvodorPrinterOperateType.serialport) {
                int status = iService.queryWorkingDev();
                // A status of -1 or 2 gives false. Any other value, for example 0, gives true.
                isWorking = !(status == -1 || status == 2);
            }
        }catch (Exception ex){
            System.out.println("获取打印机占用状态异常，原因："+ ex.getMessage());
        }
        return isWorking;
    }



// 蓝牙链接
static class BluetoothConnect{
	/** 蓝牙适配器 **/
	BluetoothAdapter mBluetoothAdapter;
	/** 远程设备 **/
	BluetoothDevice mBluetoothDevice;
	/**
	 * The helper whose socket, stream, name and flag fields this connector fills in.
	 */
	final ixvodorPrinterConnectionHelper helper;
	/**
	 * Uses BluetoothManager on API 18 and later, falls back to the default adapter, then turns
	 * Bluetooth on and waits for it as doOpenBluetooth does.
	 */
	@SuppressLint("NewApi")
	public BluetoothConnect(ixvodorPrinterConnectionHelper helper)
	{
		this.helper = helper;
		this.mBluetoothAdapter = null;
		if ((this.mBluetoothAdapter == null) && (helper.context != null) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2))
			this.mBluetoothAdapter = ((BluetoothManager)helper.context
					.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		if (this.mBluetoothAdapter == null)
			this.mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		this.doOpenBluetooth();
	}  
	/**
	 * 配对并建立蓝牙Socket连接，依次尝试固定UUID和反射端口
	 */
	private synchronized boolean initSocket()  
	{  
		// Leaves helper.bluetoothSocket null on every failure or cancel path. On success it stores
		// the socket, the streams and the device name in the helper and returns true.
		boolean bRet=false;  
		if(this.mBluetoothDevice==null)
		{
			helper.bluetoothSocket =null;  
			System.out.println("连接失败，未获取远程设备！");
		}
		else if(helper.isStopConnection())
		{
			helper.bluetoothSocket =null;  
			System.out.println("连接取消！");
		}
		else{  
			boolean bNeedWaitForBond = false;  
			// 配对操作  
			if(this.mBluetoothDevice.getBondState()!=BluetoothDevice.BOND_BONDED)  
			{  
				System.out.println("请求配对！");  
				try {  
					bNeedWaitForBond = true;  
					Method createBondMethod = null;  
					// Pairing is started through reflection. The call's result is read through its
					// string form, and false ends the attempt.
					createBondMethod = BluetoothDevice.class.getMethod("createBond");  
					bRet = Boolean.parseBoolean(createBondMethod.invoke(this.mBluetoothDevice).toString());  
					if(bRet==false)  
					{  
						helper.bluetoothSocket =null;  
						System.out.println("配对失败！");
						return bRet;  
					}  
					System.out.println("等待配对...");
					Date startTimeDate = new Date();  
					// Checks the bond state every 100 ms. After 10 seconds it breaks instead of
					// returning, so an unpaired device skips the UUID stage below and goes
					// straight to the port fallback.
					while(true)  
					{  
						if(this.mBluetoothDevice==null)  
						{  
							break;  
						}  
						if(this.mBluetoothDevice.getBondState()==BluetoothDevice.BOND_BONDED)  
						{  
							break;  
						}else if(helper.isStopConnection())
						{
							helper.bluetoothSocket =null;  
							System.out.println("连接取消！");  
							return false;  
						}else if(((new Date()).getTime()-startTimeDate.getTime())>10000){  
							helper.bluetoothSocket =null;  
							System.out.println("配对超时！");  
							break;  
						}  
						try  
						{  
							Thread.sleep(100);  
						}  
						catch (Exception e)  
						{  
						}  
					}  

				} catch (Exception e) {  
					helper.bluetoothSocket =null;  
					System.out.println("无法配对！");
					return false;  
				}   
			}  
			else  
			{  
				bNeedWaitForBond = false;  
			}  

			if(this.mBluetoothDevice==null)  
			{  
				helper.bluetoothSocket =null;  
				  System.out.println("连接失败，未获取远程设备！");
				return false;  
			}  

			if(bNeedWaitForBond && (this.mBluetoothDevice.getBondState()==BluetoothDevice.BOND_BONDED))  
			{  
				System.out.println("配对成功！");  
			}  

			System.out.println("开始Socket连接！");  
			// 先尝试使用标准UUID连接  
			if (this.mBluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED) {  
				try {  
					if(helper.isStopConnection())
					{
						helper.bluetoothSocket =null;  
						System.out.println("连接取消！");
						return false;  
					} 
					UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
					helper.bluetoothSocket = this.mBluetoothDevice.createRfcommSocketToServiceRecord(uuid);  
					helper.bluetoothSocket.connect();  
				} catch (Exception e) {  
					System.out.println("创建蓝牙通信失败［SPP_UUID］，原因："+e.getMessage());  
					try {  
						if(helper.isStopConnection())
						{
							helper.bluetoothSocket =null;  
							System.out.println("连接取消！");
							return false;  
						} 
						closeQuietly(helper.bluetoothSocket);
						UUID uuid = UUID.fromString("fa87c0d0-afac-11de-8a39-0800200c9a66");
						helper.bluetoothSocket = this.mBluetoothDevice.createRfcommSocketToServiceRecord(uuid);  
						helper.bluetoothSocket.connect();  
					} catch (Exception e1) {  
						System.out.println("创建蓝牙通信失败［SPP_UUID_SECURE］，原因："+e1.getMessage()); 
						try
						{
							if(helper.isStopConnection())
							{
								helper.bluetoothSocket =null;  
								System.out.println("连接取消！");
								return false;  
							} 
							closeQuietly(helper.bluetoothSocket);
							UUID uuid = UUID.fromString("8ce255c0-200a-11e0-ac64-0800200c9a66");
 
							helper.bluetoothSocket = this.mBluetoothDevice.createInsecureRfcommSocketToServiceRecord(uuid);
							helper.bluetoothSocket.connect();
						}catch(Exception e2)
						{
							closeQuietly(helper.bluetoothSocket);
							System.out.println("创建蓝牙通信失败［SPP_UUID_INSECURE］，原因："+e2.getMessage()); 
							helper.bluetoothSocket =null;  
						}
					}  
				}  
			}     

			// 再尝试使用反射连接  
			if (helper.bluetoothSocket == null && this.mBluetoothDevice != null && !helper.isStopConnection()) {  
				int portIndex = 1;   
				Date startTimeDate = new Date();  
				// Channels 1 to 30, each tried as a secure and then an insecure socket. The
				// 10-second limit is measured from the start of the loop and checked before each
				// channel.
				for (portIndex = 1; portIndex < 31; portIndex ++) {
					if (((new Date()).getTime() - startTimeDate.getTime()) > 10000) {
						helper.bluetoothSocket = null;
						System.out.println("连接超时！");
						return false;
					}
					if (this.mBluetoothDevice == null) {
						helper.bluetoothSocket = null;
						System.out.println("连接失败，未获取远程设备！");
						return false;
					}
					if (helper.isStopConnection()) {
						helper.bluetoothSocket = null;
						System.out.println("连接取消！");
						return false;
					}
					try {
						Method m = this.mBluetoothDevice.getClass().getMethod(
								"createRfcommSocket", new Class[] { int.class });
						helper.bluetoothSocket = (BluetoothSocket) m.invoke(this.mBluetoothDevice, portIndex);
						helper.bluetoothSocket .connect();
						break;
					} catch (Exception e)
					{
						closeQuietly(helper.bluetoothSocket);
						System.out.println("创建蓝牙通信失败［端口"+portIndex+"、Rfcomm］，原因："+e.getMessage());
						if (helper.isStopConnection()) {
							helper.bluetoothSocket = null;
							System.out.println("连接取消！");
							return false;
						}
						try {
							Method m = this.mBluetoothDevice.getClass().getMethod(
									"createInsecureRfcommSocket", new Class[] { int.class });
							helper.bluetoothSocket = (BluetoothSocket) m.invoke(this.mBluetoothDevice, portIndex);
							helper.bluetoothSocket .connect();
							break;
						} catch (Exception e1)
						{
							// The socket is nulled after an insecure failure, so the loop goes on
							// to the next channel and a socket left over from the last channel is
							// not kept.
							closeQuietly(helper.bluetoothSocket);
							helper.bluetoothSocket = null;
							System.out.println("创建蓝牙通信失败［端口"+portIndex+"、Insecure］，原因："+e1.getMessage());  
						}
					}
				} 
			}  

			// Both a non-null socket and a live connection are required before the streams are
			// handed to the helper.
			if(helper.bluetoothSocket !=null && helper.bluetoothSocket.isConnected())
			{  

				try {  
					helper.outStream = helper.bluetoothSocket.getOutputStream();  
					helper.inStream = helper.bluetoothSocket.getInputStream();  
					helper.printerName = this.mBluetoothDevice.getName();  
					System.out.println("连接Socket成功！");
					bRet =true;  
				} catch (Exception e1) {  
					System.out.println("获取数据流失败！");
					bRet = false;  
				}  
			}  
			else  
			{  
				System.out.println("连接Socket失败！");  
				bRet=false;  
			}  

		}  
		return bRet;  
	}
	
	/**
	 * 打开蓝牙设备功能
	 */
	public void doOpenBluetooth()
	{
		// Turns the adapter on and checks every 500 ms until it is enabled or more than five whole
		// seconds have passed, which is at least 6000 ms. Discovery is then cancelled, and any
		// exception is swallowed.
		if(this.mBluetoothAdapter == null)
			this.mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		try{
			this.mBluetoothAdapter.enable();
			Date startTimeDate = new Date();
			while(!this.mBluetoothAdapter.isEnabled())
			{
				if(((new Date()).getTime()-startTimeDate.getTime())/1000>5)
					break;
				try
				{
					Thread.sleep(500);
				}
				catch (Exception e)
				{ 
				}
			}
			this.mBluetoothAdapter.cancelDiscovery();
		}catch(Exception e)
		{
			
		}
	}
	/**
	 * 关闭蓝牙设备功能，并断开连接
	 */
	public void doCloseBluetooth()
	{
		if(this.mBluetoothAdapter == null)
			this.mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// The adapter field is cleared after it is disabled, so later connects on this object
		// report that no adapter was found.
		this.mBluetoothAdapter.disable();
		this.mBluetoothAdapter =null;
	}
	/**
	 * 断开设备
	 */
	public void doCloseConnect()
	{
		// Clears the adapter and device references. The socket itself is closed by closeSocket.
		if(this.mBluetoothAdapter!= null)
		{
			this.mBluetoothAdapter.cancelDiscovery();
			this.mBluetoothAdapter =null;
		}
		if(this.mBluetoothDevice !=null)
			this.mBluetoothDevice = null;

	}
	/**
	 * 链接蓝牙设备
	 * @param device 蓝牙设备对象
	 * @return 连接结果
	 */
	public synchronized boolean doConnectDeviceByBluetooth(Object device)
	{
		// Expects a BluetoothDevice. Any other object ends up as a null device, and initSocket
		// then reports failure.
		boolean bRet =false;
	    if(this.mBluetoothAdapter == null) {
			System.out.println("获取蓝牙设备失败！");
	    } else if(!this.mBluetoothAdapter.isEnabled())
		{
			System.out.println("启动蓝牙设备失败！");
		}
	    else{
		    	// Discovery is cancelled before connecting.
		    	this.mBluetoothAdapter.cancelDiscovery();
				try{
					this.mBluetoothDevice = (BluetoothDevice)device;
				}catch(Exception e){
					this.mBluetoothDevice =null;
				}
				helper.isConnecting =true;
				bRet = this.initSocket();
				// On failure, closeSocket clears the helper's streams and also drops the helper's
				// reference to this connector.
				if(bRet ==false)
					helper.closeSocket();
				helper.isConnecting =false;
				// The cancel request is cleared after every attempt, whether it succeeded or not.
				helper.setStopConnection(false);
		    }
			return bRet;
		}
		
	/**
	 * 链接蓝牙设备
	 * @param address 蓝牙地址
	 * @return 连接结果
	 */
	public synchronized boolean doConnectDeviceByBluetooth(String address)
	{
		boolean bRet =false;
		// Checks the address format before any adapter work. The Android check expects
		// colon-separated hex with uppercase letters, so a lowercase address is rejected here.
		if (!BluetoothAdapter.checkBluetoothAddress(address)) {
			System.out.println("蓝牙地址异常，连接失败！");
		} else if(this.mBluetoothAdapter == null) {
			System.out.println("获取蓝牙设备失败！");
	    } else if(!this.mBluetoothAdapter.isEnabled())
		{
			System.out.println("启动蓝牙设备失败！");
		}
	    else{
		    	this.mBluetoothAdapter.cancelDiscovery();
				try{
					this.mBluetoothDevice = this.mBluetoothAdapter.getRemoteDevice(address);
				}catch(Exception e){
					this.mBluetoothDevice =null;
				}
				helper.isConnecting =true;
				bRet = this.initSocket();
				if(bRet ==false)
					helper.closeSocket();
				helper.isConnecting =false;
				helper.setStopConnection(false);
		    }
			return bRet;
	}
}

/**
 * Joins the printer's Wi-Fi network by SSID and then opens a TCP socket to that network's gateway.
 * The constructor turns Wi-Fi on.
 */
static class WifiConnect {
    private WifiManager mWifiManager;
    private WifiInfo mWifiInfo;
    private WifiManager.WifiLock mWifiLock;

    final ixvodorPrinterConnectionHelper helper;
    /**
     * Security modes for addWifiConfiguration. addNetwork always asks for the PSK mode.
     */
    private final int WIFI_PASSMODE_NONE = 1;
    private final int WIFI_PASSMODE_WEP = 2;
    private final int WIFI_PASSMODE_PSK = 3;

    public WifiConnect(ixvodorPrinterConnectionHelper context) {
        helper = context;
        doOpenWifi();
    }

    /**
     * @Description: 建立连接线程执行体
     **/
    private Runnable SocketRunnable(final String wifiPrinterName) {
        // The runnable is run on the caller's thread, not started as a thread. A failed connect
        // clears the socket and is thrown again as a RuntimeException, which the retry loop
        // counts.
        return new Runnable() {
            @Override
            public void run() {
                helper.wifiSocket = new Socket();
                try {
                    helper.wifiSocket.setReuseAddress(true);
                    // Port 9100 with a 3000 ms timeout per attempt. The host is the gateway of the
                    // printer's own network that addNetwork joined, which is the printer itself.
                    helper.wifiSocket.connect(new InetSocketAddress(Formatter.formatIpAddress(mWifiManager.getDhcpInfo().gateway), 9100), 3000);
                } catch (Exception e) {
                    helper.wifiSocket = null;
                    throw new RuntimeException(e.getMessage(), e);
                }
            }
        };
    }

    /**
     * @param ssid WIFI名称
     * @Description: 判断某个WIFI是否已配置
     **/
    private WifiConfiguration WifiIsExsits(String ssid) {
        // Compares names with double quotes removed from both sides, so the stored "\"Printer\""
        // matches the argument Printer. Any exception, such as a null list, gives null.
        try {
            List<WifiConfiguration> existingConfigs = mWifiManager.getConfiguredNetworks();
            for (WifiConfiguration existingConfig : existingConfigs) {
                if (existingConfig != null && existingConfig.SSID.replace("\"", "").equals(ssid.replace("\"", ""))) {
                    return existingConfig;
                }
            }
        } catch (Exception e) {
            System.out.println("获取WIFI设备异常，原因：" + e.getMessage());
        }
        return null;
    }

    /**
     * @Description: 获取Wifi锁
     **/
    private void acquireWifiLock() {
        // Does nothing when no lock has been created or when it is already held.
        if (mWifiLock != null && !mWifiLock.isHeld()) {
            mWifiLock.acquire();
        }
    }

    /**
     * @Description: 连接WIFI设备
     **/
    private boolean addNetwork(String ssid) {
        // Returns true straight away when the active Wi-Fi network already has the target SSID.
        // Otherwise it adds or reuses a configuration, switches to it and waits for the
        // association.
        boolean result = false;
        try {
            String netSSID = "";
            //判断当前链接WIFI是否和选定的WIFI相同
            if (isWifiConnected()) {
                netSSID = ssid.replace("\"", "");
                if (mWifiInfo != null && netSSID.equals(mWifiInfo.getSSID().replace("\"", ""))) {
                    //没必要再连接
                    return true;
                }
            }
            //配置WIFI热点信息
            WifiConfiguration wcg = addWifiConfiguration(ssid, "", "12345678", WIFI_PASSMODE_PSK);
            // A negative networkId means the configuration is new and has to be registered with
            // the system. An existing configuration keeps its own id.
            int wcgID = wcg.networkId;
            if (wcgID < 0) wcgID = mWifiManager.addNetwork(wcg);
            if (wcgID < 0) {
                System.out.println("WIFI添加网络配置失败！");
            } else {
                //断开原有的连接
                if (!netSSID.isEmpty()) {
                    // netSSID is only non-empty when the device was already on a different Wi-Fi
                    // network, so only then is the previous network disabled and dropped.
                    mWifiManager.disableNetwork(mWifiInfo.getNetworkId());
                    mWifiManager.disconnect();
                }
                //连接新的WIFI设备
                result = mWifiManager.enableNetwork(wcgID, true);
                if (result) {
                    // The loop below polls getConnectionInfo without sleeping until the active
                    // network is Wi-Fi with the target SSID. It gives up after more than 10 whole
                    // seconds, which is at least 11000 ms.
                    long dtsTs = (new Date()).getTime();
                    //连接WIFI设备
                    while (!isWifiConnected() || mWifiInfo == null || !mWifiInfo.getSSID().replace("\"","").equals(wcg.SSID.replace("\"",""))) {
                        mWifiInfo = mWifiManager.getConnectionInfo();
                        Date te = new Date();
                        long teTs = te.getTime();
                        long teNum = (teTs - dtsTs) / 1000;
                        if (teNum > 10) {
                            result = false;
                            System.out.println("WIFI加入网络超时！");
                            break;
                        }
                    }
                } else {
                    System.out.println("WIFI加入网络失败！");
                }
            }
        } catch (Exception e) {
            result = false;
            System.out.println("获取网络配置连接异常，原因：" + e.getMessage());
        }
        return result;
    }

    /**
     * @Description: 设置连接的WIFI属性
     **/
    private WifiConfiguration addWifiConfiguration(String SSID, String BSSID, String password, int type) {
        // Reuses a saved configuration for this SSID when one exists. Its security bitsets are
        // cleared first, so only the settings chosen below remain.
        WifiConfiguration wifiConfig = WifiIsExsits(SSID);
        if (wifiConfig == null) wifiConfig = new WifiConfiguration();
        wifiConfig.allowedAuthAlgorithms.clear();
        wifiConfig.allowedGroupCiphers.clear();
        wifiConfig.allowedKeyManagement.clear();
        wifiConfig.allowedPairwiseCiphers.clear();
        wifiConfig.allowedProtocols.clear();
        wifiConfig.SSID = "\"" + SSID + "\"";
        // The only shown caller passes an empty BSSID, so no BSSID is set through that path.
        if (!BSSID.isEmpty()) wifiConfig.BSSID = "\"" + BSSID + "\"";

        //不需要密码的场景
        if (type == WIFI_PASSMODE_NONE) {
            wifiConfig.wepKeys[0] = "";
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            wifiConfig.wepTxKeyIndex = 0;
        }
        //以WEP加密的场景
        if (type == WIFI_PASSMODE_WEP) {
            wifiConfig.hiddenSSID = true;
            // WEP keys of 10, 26 or 58 hex digits are stored bare as hex keys. Any other password
            // is wrapped in quotes and stored as text.
            int length = password.length();
            // WEP-40, WEP-104, and 256-bit WEP (WEP-232?)
            if ((length == 10 || length == 26 || length == 58) && password.matches("[0-9A-Fa-f]*")) {
                wifiConfig.wepKeys[0] = password;
            } else {
                wifiConfig.wepKeys[0] = '"' + password + '"';
            }
            wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            wifiConfig.wepTxKeyIndex = 0;
        }
        //以WPA加密的场景
        if (type == WIFI_PASSMODE_PSK) {
            wifiConfig.hiddenSSID = true;
            // A 64-digit hex key is stored bare as a raw PSK. Any other value is quoted and stored
            // as a passphrase.
            if (password.matches("[0-9A-Fa-f]{64}")) {
                wifiConfig.preSharedKey = password;
            } else {
                wifiConfig.preSharedKey = "\"" + password + "\"";
            }
            wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            wifiConfig.status = WifiConfiguration.Status.ENABLED;
        }
        return wifiConfig;
    }

    /**
     * @Description: 创建Wifi锁
     **/
    private void creatWifiLock() {
        //这里参数为锁的名字
        mWifiLock = mWifiManager.createWifiLock("MyWifiLock");
    }

    /**
     * @Description: 返回wifi连接状态
     **/
    private boolean isWifiConnected() {
        // True only when the active network is of Wi-Fi type and connected. Mobile data or no
        // network gives false.
        ConnectivityManager connectivityManager = (ConnectivityManager) helper.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = connectivityManager.getActiveNetworkInfo();
        //网络未链接时
        if (networkinfo == null || networkinfo.getType() != ConnectivityManager.TYPE_WIFI) return false;
        return networkinfo.isConnected();
    }

    /**
     * @Description: 释放wifi锁
     **/
    private void releaseWifiLock() {
        // The field is set to null only after releasing a held lock. A lock that was never held
        // stays assigned.
        if (mWifiLock != null && mWifiLock.isHeld()) {
            mWifiLock.release();
            mWifiLock = null;
        }
    }

    /**
     * @Description: 关闭连接
     **/
    public void doCloseConnect() {
        // The network is disabled only when both the manager and the saved connection info exist.
        // That network id comes from the last info that doOpenWifi or addNetwork read.
        releaseWifiLock();
        if (mWifiManager != null && mWifiInfo != null) {
            mWifiManager.disableNetwork(mWifiInfo.getNetworkId());
            mWifiManager.disconnect();
            mWifiManager = null;
            mWifiInfo = null;
            mWifiLock = null;
        }
    }

    /**
     * @Description: 关闭WIFI设备
     **/
    public void doCloseWifi() {
        // Turns Wi-Fi off and drops the manager, so doConnectDeviceByWifi on this instance returns
        // false until doOpenWifi fetches the manager again.
        if (mWifiManager == null){
            mWifiManager = (WifiManager) helper.context.getSystemService(Context.WIFI_SERVICE);
        }
        mWifiManager.setWifiEnabled(false);
        mWifiManager = null;
    }

    /**
     * @param wifiDevice 打印机WIFI名称
     * @Description: 连接WIFI设备
     **/
    public boolean doConnectDeviceByWifi(Object wifiDevice) {
        // Accepts either a WifiConfiguration, whose SSID is used with quotes removed, or a plain
        // SSID string. Any other type leaves the name empty and fails.
        boolean result = false;
        //是否存在WIFI设备
        if (mWifiManager == null) {
            System.out.println("获取WIFI设备失败！");
            return result;
        }
        //是否启动了WIFI设备
        if (!mWifiManager.isWifiEnabled()) {
            System.out.println("启动WIFI设备失败！");
            return result;
        }
        //获取WIFI名称
        String wifiPrinterName = "";
        if (wifiDevice instanceof WifiConfiguration)
            wifiPrinterName = ((WifiConfiguration) wifiDevice).SSID.replace("\"", "");
        if (wifiDevice instanceof String) wifiPrinterName = (String) wifiDevice;
        //是否存在链接WIFI设备信息
        if (wifiPrinterName.isEmpty()) {
            System.out.println("获取连接对象失败！");
            return result;
        }
        //开始连接WIFI设备
        helper.isConnecting = true;
        System.out.println("开始网络连接！");
        result = addNetwork(wifiPrinterName);
        if (result) {
            // A Wi-Fi lock is created and taken only after the network switch succeeded.
            // doCloseConnect releases it.
            creatWifiLock();
            acquireWifiLock();
            //开始建立连接
            Runnable run;
            //最多建立4次链接Socket
            System.out.println("开始Socket连接！");
            // tryTurn grows only on failed attempts, so the loop ends after four failures, at the
            // first success, or on a cancel request. Each attempt can block for up to its 3000 ms
            // connect timeout.
            int tryTurn = 0;
            while (!helper.isStopConnection() && tryTurn <= 3) {
                try {
                    run = SocketRunnable(wifiPrinterName);
                    run.run();
                } catch (Exception e) {
                    helper.wifiSocket = null;
                    tryTurn += 1;
                    System.out.println("创建WIFI通信失败，原因：" + e.getMessage());
                }
                if (helper.wifiSocket != null) break;
            }
            //取消链接
            if (helper.isStopConnection()) {
                closeQuietly(helper.wifiSocket);
                helper.wifiSocket = null;
                System.out.println("连接取消！");
            }
            //获取通信信息
            result = false;
            // The loop below waits while isOpeningWifiSocket is set, gives up if the socket was
            // closed, and otherwise hands both streams to the helper. If getting the streams
            // fails, it tries again every 100 ms until it succeeds or is cancelled.
            if (helper.wifiSocket != null) {
                while (!helper.isStopConnection()) {
                    //等待Socket连接线程执行完成
                    while (helper.isOpeningWifiSocket()) {
                        try {
                            Thread.sleep(50);
                        } catch (Exception e) {
                        }
                    }
                    //Socket未连接成功
                    if (helper.wifiSocket.isClosed()) {
                        result = false;
                        System.out.println("连接Socket失败！");
                        break;
                    }
                    //获取Socket数据
                    try {
                        helper.outStream = helper.wifiSocket.getOutputStream();
                        helper.inStream = helper.wifiSocket.getInputStream();
                        helper.printerName = wifiPrinterName;
                        System.out.println("连接Socket成功！");
                        result = true;
                        break;
                    } catch (Exception e) {
                        result = false;
                        System.out.println("获取数据流失败！");
                    }
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {
                    }
                }
                if (helper.isStopConnection()) {
                    closeQuietly(helper.wifiSocket);
                    helper.wifiSocket = null;
                    System.out.println("连接取消！");
                }
            } else {
                result = false;
                System.out.println("建立Socket失败！");
            }
        } else {
            result = false;
            System.out.println("网络连接失败！");
        }
        // Any failure, including a cancel, tears the helper down. The connecting and cancel flags
        // are then cleared for the next attempt.
        if (!result) helper.closeSocket();
        helper.isConnecting = false;
        helper.setStopConnection(false);
        return result;
    }

    /**
     * @Description: 打开WIFI设备
     **/
    public void doOpenWifi() {
        //获取系统WIFI设备
        if (mWifiManager == null){
            // The manager is fetched lazily, so this also restores it after doCloseWifi.
            mWifiManager = (WifiManager) helper.context.getSystemService(Context.WIFI_SERVICE);
        }
        //启动WIFI设备
        mWifiManager.setWifiEnabled(true);
        // The current connection info is saved so that addNetwork can compare SSIDs and
        // doCloseConnect can disable that network.
        mWifiInfo = mWifiManager.getConnectionInfo();
        Date dts = new Date();
        // Checks every 500 ms and gives up after more than five whole seconds, which is at least
        // 6000 ms.
        while (!mWifiManager.isWifiEnabled()) {
            Date te = new Date();
            long teNum = (te.getTime() - dts.getTime()) / 1000;
            if (teNum > 5) break;
            try {
                Thread.sleep(500);
            } catch (Exception e) {
            }
        }
    }
}

/**
 * Links to the printer through Wi-Fi Direct in two stages. doWifiDirectConnect asks the framework
 * to connect and blocks on helper.isConnecting. The connection-info callback then opens the TCP
 * socket on its own thread and clears that flag.
 */
static class WifiDirectConnect implements WifiP2pManager.ChannelListener, WifiP2pManager.ConnectionInfoListener {
    WifiP2pManager manager;
    WifiP2pManager.Channel channel;
    WifiP2pConfig config;
    final ixvodorPrinterConnectionHelper helper;
    /**
     * The TCP port used on both sides of the Wi-Fi Direct link, whether this device connects as a
     * client or listens as the group owner.
     */
    private final int wifi_direct_port = 1538;
    WifiManager mWifiManager;
    /**
     * Written by the connect failure callback, by the wait timeout and by openWifiDirectSocket.
     * doWifiDirectConnect returns it once the wait ends.
     */
    boolean wifi_direct_connected = false;
    private WifiP2pDevice device = null;

    /**
     * Turns Wi-Fi on and waits at least six seconds at most before getting the P2P manager. The
     * channel is created on the main looper with no channel listener.
     */
    public WifiDirectConnect(ixvodorPrinterConnectionHelper context) {
        manager = null;
        channel = null;
        config = null;
        helper = context;
        //先打开WIFI设备
        mWifiManager = (WifiManager) helper.context.getSystemService(Context.WIFI_SERVICE);
        if (mWifiManager != null) {
            mWifiManager.setWifiEnabled(true);
            Date dts = new Date();
            while (!mWifiManager.isWifiEnabled()) {
                Date te = new Date();
                long teNum = (te.getTime() - dts.getTime()) / 1000;
                if (teNum > 5) break;
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
            }
        }
        //获取Wifi Direct的操作类
        manager = (WifiP2pManager) helper.context.getSystemService(Context.WIFI_P2P_SERVICE);
        //在APP中使用WifiDirect之前，必须调用initialize方法来连接App到framework
        channel = manager.initialize(helper.context, helper.context.getMainLooper(), null);
    }

    /**
     * @Description: 关闭Wifi Direct连接
     **/
    public void doCloseConnect() {
        // Both requests are asynchronous. Whichever succeeds first clears the manager, channel,
        // config and Wi-Fi manager fields, so later calls here do nothing.
        if (manager != null && channel != null) {
            //断开Wifi设备之间的连接
            manager.cancelConnect(channel, new WifiP2pManager.ActionListener() {
                @Override
                public void onSuccess() {
                    manager = null;
                    channel = null;
                    config = null;
                    mWifiManager = null;
                }

                @Override
                public void onFailure(int reason) {
                    System.out.println("关闭WIFI直连失败，错误代码：" + reason);
                }
            });
            //从打印机连线的组别中将App移除
            manager.removeGroup(channel, new WifiP2pManager.ActionListener() {
                @Override
                public void onSuccess() {
                    manager = null;
                    channel = null;
                    config = null;
                    mWifiManager = null;
                }

                @Override
                public void onFailure(int reason) {
                    System.out.println("移除WIFI直连失败，错误代码：" + reason);
                }
            });
        }
    }

    /**
     * @param wifiDirectDevice 直连设备
     * @Description: 用WifiDirect连接上打印机
     **/
    public boolean doWifiDirectConnect(Object wifiDirectDevice) {
        // Takes a WifiP2pDevice, or a MAC address string when the cast to a device fails. Any
        // other type leaves the address empty.
        String wifiDirectDevicesMac = "";
        try {
            device = (WifiP2pDevice) wifiDirectDevice;
            wifiDirectDevicesMac = device.deviceAddress;
        } catch (Exception e) {
            try {
                wifiDirectDevicesMac = (String) wifiDirectDevice;
            } catch (Exception ex) {
                System.out.println("WIFI直连对象无效，原因：" + ex.getMessage());
                wifiDirectDevicesMac = "";
            }
        }
        if (!wifiDirectDevicesMac.isEmpty()) {
            config = new WifiP2pConfig();
            //连接的设备地址
            config.deviceAddress = wifiDirectDevicesMac;
            //连接形式  这里使用按钮按下连接
            config.wps.setup = WpsInfo.PBC;
            //组长意愿等级，0为最低  设备作为组长
            config.groupOwnerIntent = 0;
        }
        // config is a field, so when this call produced no address, a config built by an earlier
        // call is used instead.
        if (config != null) {
            helper.isConnecting = true;
            System.out.println("开始网络连接！");
            Date dts = new Date();
            // The framework calls onSuccess and onFailure on the main looper given to initialize.
            // Only onFailure, the timeout, or openWifiDirectSocket (reached through
            // continueOpenWifiDirectSocket) clear isConnecting and end the wait below.
            manager.connect(channel, config, new WifiP2pManager.ActionListener() {
                //连接成功
                @Override
                public void onSuccess() {
                    System.out.println("网络连接成功！");
                }
                //连接失败
                @Override
                public void onFailure(int reason) {
                    System.out.println("网络连接失败，错误代码：" + reason);
                    helper.isConnecting = false;
                    wifi_direct_connected = false;
                }
            });
            //等待连接
            while (helper.isConnecting) {
                Date te = new Date();
                long teNum = (te.getTime() - dts.getTime()) / 1000;
                // Gives up after more than 15 whole seconds, which is at least 16000 ms, and marks
                // the link as failed.
                if (teNum > 15) {
                    helper.isConnecting = false;
                    wifi_direct_connected = false;
                }
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
            }
            //未成功时关闭Socket
            if (!wifi_direct_connected) {
                // A failed link tears down the whole helper, including this connector.
                helper.closeSocket();
            }
            return wifi_direct_connected;
        } else {
            return false;
        }
    }

    /**
     * @Description: 初始化WifiDirect的Socket通信
     **/
    public void doWifiDirectSocket() {
        // Does nothing when doCloseConnect has already cleared the manager or the channel.
        // Otherwise the answer arrives in onConnectionInfoAvailable.
        if (manager != null && channel != null) {
            manager.requestConnectionInfo(channel, this);
        }
    }

    /**
     * @Description: Channel连接断开的时候回调
     **/
    @Override
    public void onChannelDisconnected() {
        //重新初始化Channel
        if (manager != null) {
            // Initializes again with this object as the listener, so a later channel loss also
            // ends up here.
            manager.initialize(helper.context, helper.context.getMainLooper(), this);
        }
    }

    /**
     * @Description: 开启WifiDirect之间的Socket连接
     **/
    @Override
    public void onConnectionInfoAvailable(final WifiP2pInfo info) {
        // The socket work runs on a new thread because connect and accept both block, and this
        // callback arrives on the main looper.
        new Thread(new Runnable() {
            @Override
            public void run() {
                openWifiDirectSocket(info);
            }
        }).start();
    }

    /**
     * Up to 11 attempts. Each failure counts once, and a cancel request stops the loop.
     */
    private void openWifiDirectSocket(WifiP2pInfo info) {
        System.out.println("开始Socket连接！");
        int tryTurn = 0;
        //最多建立11次链接Socket
        while (!helper.isStopConnection() && tryTurn <= 10) {
            try {
                // With groupOwnerIntent 0 this device asked not to be group owner. When it is not
                // the owner, it connects to the owner's address with a 5000 ms timeout; when it
                // is, it listens on the port instead.
                if (!info.isGroupOwner) {
                    helper.wifiSocket = new Socket();
                    helper.wifiSocket.setReuseAddress(true);
                    helper.wifiSocket.connect(new InetSocketAddress(info.groupOwnerAddress.getHostAddress(), wifi_direct_port), 5000);
                } else {
                    // A server socket left from an earlier attempt is closed first, so the port
                    // can be bound again.
                    closeQuietly(helper.mServerSocket);
                    helper.mServerSocket = new ServerSocket(wifi_direct_port);
                    // Blocks until the peer connects, so an owner-side attempt can wait
                    // indefinitely.
                    helper.wifiSocket = helper.mServerSocket.accept();
                }
            } catch (Exception e) {
                helper.wifiSocket = null;
                System.out.println("创建WIFI通信失败，原因：" + e.getMessage());
            }
            //建立连接成功
            if (helper.wifiSocket != null) break;
            tryTurn += 1;
        }
        if (helper.wifiSocket != null) {
            while (!helper.isStopConnection()) {
                if (helper.wifiSocket.isClosed()) {
                    wifi_direct_connected = false;
                    System.out.println("连接Socket失败！");
                    break;
                }
                if (helper.wifiSocket.isConnected()) {
                    try {
                        helper.outStream = helper.wifiSocket.getOutputStream();
                        helper.inStream = helper.wifiSocket.getInputStream();
                        // The printer name comes from the current Wi-Fi SSID with its quotes
                        // removed, not from the P2P device.
                        WifiInfo wifiInf = mWifiManager.getConnectionInfo();
                        helper.printerName = wifiInf.getSSID().replace("\"", "");
                        wifi_direct_connected = true;
                        System.out.println("连接Socket成功！");
                    } catch (Exception e) {
                        wifi_direct_connected = false;
                        System.out.println("获取数据流失败！");
                    }
                    break;
                } else {
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {
                    }
                }
            }
        } else {
            System.out.println("建立Socket失败！");
            wifi_direct_connected = false;
        }
        // Clearing this flag releases the wait loop in doWifiDirectConnect, whatever the outcome.
        helper.isConnecting = false;
    }
}

// Connect检查回调线程
static class ConnectedListener{
	/**
	 * Runs PrinterHeartbeatRunnable on a new thread each time checking starts. ConnectChecking is
	 * the flag that stopCheck clears.
	 */
	final ixvodorPrinterConnectionHelper helper;
	private Thread ConnectedThread = null;
	boolean ConnectChecking = false;
	private Runnable ConnectedThreadRunnable;
	ConnectedListener(ixvodorPrinterConnectionHelper helper)
	{
		this.helper = helper;
		ConnectedThread = null;
		ConnectChecking = false;
		// One runnable instance is created here and shared by every thread that startCheck starts.
		ConnectedThreadRunnable = new PrinterHeartbeatRunnable(this);
	};
	/**
	 * 开始打印机监听连接功能
	 */
	public void startCheck() {
		// Clears the flag, interrupts a previous thread that is still alive, then sets the flag
		// again and starts a new thread.
		stopCheck();
		if(ConnectedThread != null)
		{
			if(ConnectedThread.isAlive())
			{
				ConnectedThread.interrupt();
				ConnectedThread = null;
			}
		}
		ConnectChecking = true;
		ConnectedThread = new Thread(ConnectedThreadRunnable);
		ConnectedThread.start();	
	}
	/**
	 * 停止打印机监听连接功能
	 */
	public void stopCheck() {
		// Only clears the flag. The thread is not interrupted or joined here.
		ConnectChecking = false;
	}
}

/**
 * 连接事件监听、管理接口类
 *
 */
public interface IPropertyConnectedListener {
	/**
	 * 当前打印机连接状态回调接口
	 */
	void UpdatePrinterConnection(boolean connected);
	
	/**
	 * 打印机RFID芯片检测事件接口
	 */
	void CheckRFIDPrinterEvent();
}

/**
 * SendData and ReceiveData map these values to the charset names GB2312 and GBK. UTF8, like any
 * other value, maps to UTF-8.
 */
public enum charsetType {
    GB2312, GBK, UTF8
}

/**
 * @Description: 连接类型
 **/
enum ixvodorPrinterOperateType {
    /**
     * closeSocket closes sockets for bluetooth, wifi and wifi_direct, unbinds for serialport, and
     * does neither for none.
     */
    none, bluetooth, wifi, wifi_direct, serialport
}

/**
 * The callback object that onServiceConnected registers with the printer service. It receives text
 * messages pushed from the service.
 */
static class myClient extends IPrinterClient.Stub {

    final ixvodorPrinterConnectionHelper helper;
    myClient(ixvodorPrinterConnectionHelper context){
        helper = context;
    }

    @Override
    public void callIxvodorPrinterClient(String ResponseMsg) {
        // Empty messages are ignored. Any other message is shown as a long toast through
        // ixvodorPrinterMessageBox, using the helper's context.
        if (ResponseMsg.length() > 0) ixvodorPrinterMessageBox.ToastMessage(ResponseMsg,helper.context,ixvodorPrinterMessageBox.timeType.longTime);
    }
}
}
