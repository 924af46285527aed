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

import java.io.EOFException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Date;
import java.util.List;

/**
 * Process-wide singleton that holds a single printer link at a time. Bluetooth, Wi-Fi and Wi-Fi
 * Direct share inStream/outStream, while the serial port goes through the bound IPrinterService.
 * The public send methods and the private SendData/ReceiveData methods are synchronized on this
 * instance, so a send and its reply read are not interleaved with another caller's.
 */
class ixvodorPrinterConnectionHelper {

    /**
     * volatile is required for the double-checked locking in getInstance, so another thread never
     * sees a half-built instance.
     */
    private static volatile ixvodorPrinterConnectionHelper instance = null;
    Context context;

    private ixvodorPrinterOperateType operateType;//连接方式

    BluetoothSocket bluetoothSocket = null;//蓝牙连接
    Socket wifiSocket = null;//无线连接
    ServerSocket mServerSocket = null;//WIFI直连服务

    OutputStream outStream = null;
    InputStream inStream = null;

    private BluetoothConnect bluetoothConnect = null;//蓝牙连接管理
    private WifiConnect wifiConnect = null;//无线连接管理
    private WifiDirectConnect wifiDirectConnect = null;//WIFI直连管理
    private ConnectedListener connectedListener = null; //连接监听

    String printerName = "";//打印机名称

    boolean isConnecting = false;//是否正在连接
    boolean isOpeningWifiSocket = false;//是否正在建立连接
    private boolean isStopConnection = false;//是否停止连接
    private boolean isStopCheckConnection = false;//是否停止轮询检测连接状态
    boolean isCheckingConnection = false;//是否正在轮询检测连接状态

    IPrinterService iService = null;//接口

    boolean isServiceConnected = false;//标志是否初始化连接
    boolean isServiceConnecting = false;//标志是否正在初始化连接

    IPropertyConnectedListener propertyConnectedListener;

    private ixvodorPrinterConnectionHelper(Context context){
        this.context=context;
        this.operateType = ixvodorPrinterOperateType.none;
        this.connectedListener = new ConnectedListener();
    }

    //serviceConnection：回调远程服务
    private ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder iservice) {
            try {
                // isServiceConnecting is raised while register runs. SendSerialData and
                // SendSerialDataPro wait on it before calling the service.
                isConnecting = true;
                isServiceConnecting = true;
                iService = IPrinterService.Stub.asInterface(iservice);
                if (iService != null) {
                    isServiceConnected = true;
                    iService.register(new myClient());
                    System.out.println("连接成功！");
                } else {
                    System.out.println("连接失败！");
                }
            } catch (RemoteException e) {
                System.out.println("调用打印服务方法失败，原因：" + e.getMessage());
            }finally {
                // These flags are cleared in finally so the senders' wait loops end even when
                // register throws RemoteException.
                isServiceConnecting = false;
                isConnecting = false;
            }
        }

        public void onServiceDisconnected(ComponentName name) {
            iService = null;
            isServiceConnected = false;
            System.out.println("断开与打印服务间的连接！");
        }
    };

    //判断服务是否开启
    private boolean hasBoundedService(String serviceName) {
        // Only the first 100 running services returned by ActivityManager are checked.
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

    //串口操作发送消息
    public synchronized byte[] SendSerialData(byte[] msg) {
        // Returns null when not connected, when the call throws, or when both attempts return
        // null.
        byte[] returnBuffer = null;
        if (isConnected()) {
            try {
                long sTime = (new Date()).getTime();
                // Waits for a registration in progress. Integer division means the loop breaks
                // only once at least 2 s have passed, polling every 50 ms.
                while (isServiceConnecting) {
                    long eTime = (new Date()).getTime();
                    if ((eTime - sTime) / 1000 > 1) {
                        break;
                    }
                    Thread.sleep(50);
                }

                if (iService != null) {
                    returnBuffer = iService.callIxvodorPrinterService(msg);
                    // A null reply is retried exactly once with the same message.
                    if (returnBuffer == null){
                        returnBuffer = iService.callIxvodorPrinterService(msg);
                    }
                } else {
                    // Marked connected but holding no service interface, so the binding is
                    // dropped.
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
        if (isConnected()) {
            try {
                long sTime = (new Date()).getTime();
                // Same bounded wait as SendSerialData. The service reply is discarded.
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
        // Returns -1 when not connected, when nothing arrives, or on any exception.
        int readLen = -1;
        if (isConnected()) {
            try {
                if (inStream != null) {
                    byte[] buffer = null;
                    int availableDataLen = 0;
                    // Polls available() up to about 400 × 5 ms ≈ 2 s for the first bytes.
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
                    byte[] textbyte = strSend.getBytes(chartSet);
                    outStream.write(textbyte);
                    writeLen = textbyte.length;
                    outStream.flush();
                }
            } catch (Exception e) {
                System.out.println("发送信息失败，原因：" + e);
                // writeLen is set before flush, so a failing flush must reset it to -1.
                writeLen = -1;
            }
        }
        return writeLen;
    }

    //接收蓝牙或无线Wifi发送消息
    private synchronized byte[] ReceiveData() {
        // Reads one frame. Byte 1 holds the frame's total length, including the first two bytes.
        // For example, 0x0A means 8 more bytes follow. A frame length below 2 ends the read with
        // null.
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
                    // A length byte is at most 255, so 256 bytes always hold a whole frame.
                    byte[] Buffer = new byte[256];
                    while (true) {
                        int readLen = inStream.read(Buffer, 0, 1);
                        if (readLen >= 1) {
                            if (readLen > 0) {
                                totalReadLen += readLen;
                                int len = inStream.read(Buffer, 1, 1);
                                if (len < 1) {
                                    throw new EOFException("stream closed");
                                }
                                totalReadLen += len;
                                int frameLen = Buffer[1] & 0xff;
                                if (frameLen < 2) {
                                    break;
                                }
                                len = inStream.read(Buffer, 2, frameLen - 2);
                                if (len < 0) {
                                    throw new EOFException("stream closed");
                                }
                                totalReadLen += len;
                                // read may return fewer bytes than asked, so this loops until
                                // frameLen bytes are in, sleeping 5 ms between reads.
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
                                result = new byte[totalReadLen];
                                System.arraycopy(Buffer, 0, result, 0, totalReadLen);
                            }
                            break;
                        }

                        // Gives up once at least 3 s have passed since the first read attempt,
                        // because the seconds are truncated.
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
        // Returns the zero-filled buffer rather than null when there is no stream or reading
        // fails. It returns null when no data arrives in time.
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
                                // Only length & 0xff bytes are awaited. For example, length 300
                                // waits for 44.
                                int len = inStream.read(byteDataBuffer, 1, (length & 0xff) - 1);
                                if (len < 0) {
                                    throw new EOFException("stream closed");
                                }
                                totalReadLen += len;
                                while (true) {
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
                            // The same array is returned after exactly length & 0xff bytes have
                            // been read.
                            result = byteDataBuffer;
                            break;
                        }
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
        // Returns strSend.length after a full write and flush, or -1 on exception or when there is
        // no stream.
        int writeLen = -1;
        try {
            if (outStream != null) {
                // A BG_Len of 0 or less, or a payload no longer than BG_Len, is written in one
                // call.
                if (BG_Len <= 0 || strSend.length <= BG_Len) {
                    outStream.write(strSend);
                } else {
                    int len = strSend.length;
                    int offset = 0;
                    while (true) {
                        // Writes whole BG_Len chunks, then the tail. For example, 300 bytes with
                        // BG_Len 128 go out as 128, 128 and then 44.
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

                writeLen = strSend.length;
                outStream.flush();

            }
        } catch (Exception e) {
            System.out.println("发送信息失败，原因：" + e.getMessage());
            writeLen = -1;
        }
        return writeLen;
    }

    //发送信息给打印机
    public synchronized int SendByteData(String strValue, charsetType type) {
        // Returns the count from ReceiveData, not the number of bytes sent. Returns -1 if the send
        // fails.
        int sendDataLen = SendData(strValue, type);
        if (sendDataLen >= 0) {
            return ReceiveData(strValue, type);
        }
        return -1;
    }

    //发送信息给打印机
    public synchronized byte[] SendByteData(byte[] strValue) {
        byte[] result = null;
        // Sends in 128-byte chunks. A failed send is retried once before the length-prefixed reply
        // is read.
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
        // Writes the whole buffer in one call, retries once, then reads a fixed-length reply.
        if (SendData(strValue, 0) >= 0) {
            result = ReceiveData(len);
        } else if (SendData(strValue, 0) >= 0) {
            result = ReceiveData(len);
        }
        return result;
    }

    //发送信息给打印机
    public synchronized void SendByteDataPro(byte[] strValue) {
        SendData(strValue, 128);
    }

    //通过WIFI直连方式开启Socket
    public void continueOpenWifiDirectSocket() {
        // Any existing link is closed before the Wi-Fi Direct socket is opened, and connection
        // polling is restarted.
        if (isConnected()) {
            closeSocket();
        }
        connectedListener.startCheck();
        if (wifiDirectConnect != null) {
            wifiDirectConnect.doWifiDirectSocket();
        }
    }

    //开启并建立连接
    public synchronized boolean openSocket(ixvodorPrinterOperateType type, Object obj) {
        // Closes any current link and restarts polling before connecting. A type that matches no
        // branch, such as none, leaves operateType set and returns false.
        boolean isOk = false;
        if (isConnected()) {
            closeSocket();
        }
        connectedListener.startCheck();
        try {
            this.operateType = type;

            if (type == ixvodorPrinterOperateType.bluetooth) {
                if (bluetoothConnect == null) {
                    bluetoothConnect = new BluetoothConnect();
                }
                isOk = bluetoothConnect.doConnectDeviceByBluetooth(obj);
            }

            if (type == ixvodorPrinterOperateType.wifi) {
                if (wifiConnect == null) {
                    wifiConnect = new WifiConnect();
                }
                isOk = wifiConnect.doConnectDeviceByWifi(obj);
            }

            if (type == ixvodorPrinterOperateType.wifi_direct) {
                if (wifiDirectConnect == null) {
                    wifiDirectConnect = new WifiDirectConnect();
                }
                isOk = wifiDirectConnect.doWifiDirectConnect(obj);
            }

            if (type == ixvodorPrinterOperateType.serialport) {
                // For the serial port, true only means the bind was requested. iService arrives
                // later in onServiceConnected.
                isOk = doBindService();
            }
        } catch (Exception ex) {
            System.out.println("建立连接失败，原因：" + ex.getMessage());
        }
        return isOk;
    }

    //通过服务绑定连接
    public boolean doBindService(){
        // Binding is attempted only when the printer service already shows up as running.
        // Otherwise the result is false.
        boolean isOk = true;
        try {
            if (hasBoundedService("com.ixvodor.wewinprinter.service.ixvodorPrinterService")) {
                System.out.println("开始连接！");
                this.printerName = "H50_SerialPort";
                Intent localIntent = new Intent("android.intent.action.SEND_MULTIPLE");
                // setAction replaces the action given to the constructor, so the intent carries
                // the service's action name.
                localIntent.setAction("com.ixvodor.wewinprinter.service.ixvodorPrinterService");
                context.bindService(localIntent, serviceConnection, Context.BIND_AUTO_CREATE);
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
        // Same as openSocket with the bluetooth type, taking a MAC string.
        boolean isOk = false;
        if (isConnected()) {
            closeSocket();
        }
        connectedListener.startCheck();
        try {
            operateType = ixvodorPrinterOperateType.bluetooth;
            if (bluetoothConnect == null) {
                bluetoothConnect = new BluetoothConnect();
            }
            isOk = bluetoothConnect.doConnectDeviceByBluetooth(mac);
        } catch (Exception ex) {
            System.out.println("建立连接失败，原因：" + ex.getMessage());
        }
        return isOk;
    }

    //打开蓝牙
    public void openBluetooth() {
        // The manager is created on demand, and closeSocket may have nulled it.
        if (bluetoothConnect == null) {
            bluetoothConnect = new BluetoothConnect();
        }
        bluetoothConnect.doOpenBluetooth();
    }

    //关闭蓝牙
    public void closeBluetooth() {
        if (bluetoothConnect == null) {
            bluetoothConnect = new BluetoothConnect();
        }
        bluetoothConnect.doCloseBluetooth();
    }

    //打开无线WIFI
    public void openWifi() {
        if (wifiConnect == null) {
            wifiConnect = new WifiConnect();
        }
        wifiConnect.doOpenWifi();
    }

    //关闭无线WIFI
    public void closeWifi() {
        if (wifiConnect == null) {
            wifiConnect = new WifiConnect();
        }
        wifiConnect.doCloseWifi();
    }

    //断开连接
    @SuppressLint("MissingPermission")
    public void closeSocket() {
        try {
            if (connectedListener != null) {
                // Polling is stopped before the link is torn down.
                connectedListener.stopCheck();
            }

            if (operateType == ixvodorPrinterOperateType.bluetooth ||
                    operateType == ixvodorPrinterOperateType.wifi ||
                    operateType == ixvodorPrinterOperateType.wifi_direct) {
                // Streams are closed before sockets. Each close has its own try so one failure
                // doesn't skip the rest.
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
                // Managers are released so the next open builds fresh ones.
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
                // This must run before isServiceConnected is cleared below, because unBindService
                // unbinds only while isConnected() is true.
                unBindService();
            }
            // Reset in every case, so the helper reads as disconnected even if a close step
            // failed.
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
            // Unbinding is skipped when not marked connected.
            if (context != null && isConnected()){
                context.unbindService(serviceConnection);
            }
        }catch (Exception ex){
            System.out.println("断开打印服务异常，原因："+ ex.getMessage());
        }
    }

    //判断或初始化实例
    public static ixvodorPrinterConnectionHelper getInstance(Context context) {
        // The context from the first call is kept for the process lifetime. Contexts passed on
        // later calls are ignored.
        if (instance == null) {
            //第一次判断加同步锁
            synchronized (ixvodorPrinterConnectionHelper.class) {
                //第二次判断
                if (instance == null) {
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
        // The single connected flag for every link type, not only the serial-port service.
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

    public boolean isWorking(){
        boolean isWorking = false;

        try {
            // Only the serial-port service is queried. Other link types always report false, and a
            // status of -1 or 2 also gives false.
            if (iService != null && operateType == ixvodorPrinterOperateType.serialport) {
                int status = iService.queryWorkingDev();
                isWorking = !(status == -1 || status == 2);
            }
        }catch (Exception ex){
            System.out.println("获取打印机占用状态异常，原因："+ ex.getMessage());
        }
        return isWorking;
    }


}
