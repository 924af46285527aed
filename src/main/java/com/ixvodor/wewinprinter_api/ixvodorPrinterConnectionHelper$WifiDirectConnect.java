package com.ixvodor.wewinprinter_api;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WpsInfo;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Date;

/**
 * Connects to a printer over Wi-Fi Direct, then opens a socket on port 1538, as a client or as the
 * group-owner server.
 */
class ixvodorPrinterConnectionHelper$WifiDirectConnect implements WifiP2pManager.ChannelListener, WifiP2pManager.ConnectionInfoListener {
    WifiP2pManager manager;
    WifiP2pManager.Channel channel;
    WifiP2pConfig config;
    final ixvodorPrinterConnectionHelper helper;
    private final int wifi_direct_port = 1538;
    WifiManager mWifiManager;
    boolean wifi_direct_connected = false;
    private WifiP2pDevice device = null;

    public ixvodorPrinterConnectionHelper$WifiDirectConnect(ixvodorPrinterConnectionHelper context) {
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
        // Accepts a WifiP2pDevice, using its deviceAddress, or an address string. Any other type
        // yields an empty address.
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
            // Without an address, config keeps its value from any earlier call, and if that is
            // null the method returns false.
            config = new WifiP2pConfig();
            //连接的设备地址
            config.deviceAddress = wifiDirectDevicesMac;
            //连接形式  这里使用按钮按下连接
            config.wps.setup = WpsInfo.PBC;
            //组长意愿等级，0为最低  设备作为组长
            config.groupOwnerIntent = 0;
        }
        if (config != null) {
            helper.isConnecting = true;
            System.out.println("开始网络连接！");
            Date dts = new Date();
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
        if (manager != null && channel != null) {
            // The result arrives asynchronously in onConnectionInfoAvailable.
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
            manager.initialize(helper.context, helper.context.getMainLooper(), this);
        }
    }

    /**
     * @Description: 开启WifiDirect之间的Socket连接
     **/
    @Override
    public void onConnectionInfoAvailable(WifiP2pInfo info) {
        System.out.println("开始Socket连接！");
        int tryTurn = 0;
        //最多建立11次链接Socket
        while (!helper.isStopConnection() && tryTurn <= 10) {
            try {
                // As a client, this connects to the group owner's address with a 5000 ms timeout.
                // As group owner, it blocks in accept until the printer connects.
                if (!info.isGroupOwner) {
                    helper.wifiSocket = new Socket();
                    helper.wifiSocket.setReuseAddress(true);
                    helper.wifiSocket.connect(new InetSocketAddress(info.groupOwnerAddress.getHostAddress(), wifi_direct_port), 5000);
                } else {
                    helper.mServerSocket = new ServerSocket(wifi_direct_port);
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
                        WifiInfo wifiInf = mWifiManager.getConnectionInfo();
                        // printerName comes from the current Wi-Fi connection's SSID, not from the
                        // P2P device.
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
        // Clearing this ends the wait loop in doWifiDirectConnect, which then returns
        // wifi_direct_connected.
        helper.isConnecting = false;
    }
}
