package com.ixvodor.wewinprinter_api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Date;
import java.util.List;

/**
 * Joins the phone to a printer's own Wi-Fi network by SSID, then opens a TCP socket to it. Results
 * go into helper fields: wifiSocket, outStream, inStream and printerName.
 */
class ixvodorPrinterConnectionHelper$WifiConnect {
    private WifiManager mWifiManager;
    private WifiInfo mWifiInfo;
    private WifiManager.WifiLock mWifiLock;

    final ixvodorPrinterConnectionHelper helper;
    private final int WIFI_PASSMODE_NONE = 1;
    private final int WIFI_PASSMODE_WEP = 2;
    private final int WIFI_PASSMODE_PSK = 3;

    /**
     * Construction turns Wi-Fi on and can block the calling thread for about 6 seconds while
     * waiting for it.
     */
    public ixvodorPrinterConnectionHelper$WifiConnect(ixvodorPrinterConnectionHelper context) {
        helper = context;
        doOpenWifi();
    }

    /**
     * @Description: 建立连接线程执行体
     **/
    private Runnable SocketRunnable(final String wifiPrinterName) {
        // The caller invokes run() directly rather than starting a thread. A connect failure
        // therefore reaches the retry loop in doConnectDeviceByWifi as the RuntimeException thrown
        // below.
        return new Runnable() {
            @Override
            public void run() {
                helper.wifiSocket = new Socket();
                try {
                    helper.wifiSocket.setReuseAddress(true);
                    // Port 9100 with a 3000 ms timeout per attempt, and wifiPrinterName is used as
                    // the host to connect to.
                    helper.wifiSocket.connect(new InetSocketAddress(wifiPrinterName, 9100), 3000);
                } catch (Exception e) {
                    // Clearing the field before rethrowing keeps callers from treating an
                    // unconnected socket as open.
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
        try {
            // Saved SSIDs are stored in double quotes while callers may pass either form, so
            // quotes are stripped on both sides. Any exception, such as a null list, is logged and
            // treated as not configured.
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
        // The lock is only acquired when not already held, so the single release in
        // releaseWifiLock balances it.
        if (mWifiLock != null && !mWifiLock.isHeld()) {
            mWifiLock.acquire();
        }
    }

    /**
     * @Description: 连接WIFI设备
     **/
    private boolean addNetwork(String ssid) {
        // Returns true if the phone is already on the target SSID, or if it joins within the
        // timeout below. Returns false on any failure or timeout.
        boolean result = false;
        try {
            String netSSID = "";
            //判断当前链接WIFI是否和选定的WIFI相同
            if (isWifiConnected()) {
                // netSSID stays empty unless Wi-Fi is connected. A non-empty value later means
                // there is an existing connection to drop.
                netSSID = ssid.replace("\"", "");
                if (mWifiInfo != null && netSSID.equals(mWifiInfo.getSSID().replace("\"", ""))) {
                    //没必要再连接
                    return true;
                }
            }
            //配置WIFI热点信息
            WifiConfiguration wcg = addWifiConfiguration(ssid, "", "12345678", WIFI_PASSMODE_PSK);
            // A saved configuration keeps its networkId. A new WifiConfiguration has a negative id
            // and must be added first.
            int wcgID = wcg.networkId;
            if (wcgID < 0) wcgID = mWifiManager.addNetwork(wcg);
            if (wcgID < 0) {
                System.out.println("WIFI添加网络配置失败！");
            } else {
                //断开原有的连接
                if (!netSSID.isEmpty()) {
                    // Disabling the previous network stops the system from switching back to it
                    // while joining the printer.
                    mWifiManager.disableNetwork(mWifiInfo.getNetworkId());
                    mWifiManager.disconnect();
                }
                //连接新的WIFI设备
                result = mWifiManager.enableNetwork(wcgID, true);
                if (result) {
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
        // Reuses the saved configuration for the SSID if there is one. All algorithm and cipher
        // sets are then cleared so old values do not mix with the new ones.
        WifiConfiguration wifiConfig = WifiIsExsits(SSID);
        if (wifiConfig == null) wifiConfig = new WifiConfiguration();
        wifiConfig.allowedAuthAlgorithms.clear();
        wifiConfig.allowedGroupCiphers.clear();
        wifiConfig.allowedKeyManagement.clear();
        wifiConfig.allowedPairwiseCiphers.clear();
        wifiConfig.allowedProtocols.clear();
        // The framework expects SSID in double quotes, and comparisons elsewhere strip them again.
        wifiConfig.SSID = "\"" + SSID + "\"";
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
            // A 64-digit hex string is a raw PSK and stays unquoted. Anything else is a passphrase
            // and must be quoted.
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
        // Only an active Wi-Fi network counts as connected, so being on mobile data returns false.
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
        // The lock is dropped after release, so creatWifiLock must run before the next acquire.
        if (mWifiLock != null && mWifiLock.isHeld()) {
            mWifiLock.release();
            mWifiLock = null;
        }
    }

    /**
     * @Description: 关闭连接
     **/
    public void doCloseConnect() {
        releaseWifiLock();
        // Teardown happens only when connection info was captured. Otherwise mWifiManager stays
        // set.
        if (mWifiManager != null && mWifiInfo != null) {
            mWifiManager.disableNetwork(mWifiInfo.getNetworkId());
            mWifiManager.disconnect();
            // With mWifiManager null, doConnectDeviceByWifi fails until doOpenWifi runs again.
            mWifiManager = null;
            mWifiInfo = null;
            mWifiLock = null;
        }
    }

    /**
     * @Description: 关闭WIFI设备
     **/
    public void doCloseWifi() {
        if (mWifiManager == null){
            mWifiManager = (WifiManager) helper.context.getSystemService(Context.WIFI_SERVICE);
        }
        // This switches Wi-Fi off for the whole device, not just this connection.
        mWifiManager.setWifiEnabled(false);
        mWifiManager = null;
    }

    /**
     * @param wifiDevice 打印机WIFI名称
     * @Description: 连接WIFI设备
     **/
    public boolean doConnectDeviceByWifi(Object wifiDevice) {
        // Blocking call. It accepts a WifiConfiguration (its SSID with quotes stripped) or a plain
        // SSID string, and any other type fails.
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
            creatWifiLock();
            acquireWifiLock();
            //开始建立连接
            Runnable run;
            //最多建立4次链接Socket
            System.out.println("开始Socket连接！");
            // tryTurn rises only on failure, so there are at most 4 attempts (0 to 3). A stop
            // request ends the loop early.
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
                helper.wifiSocket = null;
                System.out.println("连接取消！");
            }
            //获取通信信息
            result = false;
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
        // Failed attempts close any partly opened socket before returning.
        if (!result) helper.closeSocket();
        helper.isConnecting = false;
        // Clearing the stop request keeps the next connection attempt from being cancelled at
        // once.
        helper.setStopConnection(false);
        return result;
    }

    /**
     * @Description: 打开WIFI设备
     **/
    public void doOpenWifi() {
        //获取系统WIFI设备
        if (mWifiManager == null){
            mWifiManager = (WifiManager) helper.context.getSystemService(Context.WIFI_SERVICE);
        }
        //启动WIFI设备
        mWifiManager.setWifiEnabled(true);
        // This connection info is captured before Wi-Fi finishes enabling. addNetwork refreshes it
        // only inside its wait loop.
        mWifiInfo = mWifiManager.getConnectionInfo();
        Date dts = new Date();
        // Waits until the whole-second count exceeds 5 (about 6 s), polling every 500 ms. It
        // returns even if Wi-Fi never turns on.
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
