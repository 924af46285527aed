/*
 * Keeps one process-wide application object, reachable through a static getter once onCreate has
 * run. It holds a session key, an app key, a ready flag, push state and a list of activities kept
 * through addActivity and removeActivity. onCreate initializes the map SDK and starts
 * LocationService, then ends the process through exitApp if the signature check fails.
 * registerPush picks an account from SysUser and hands the push SDK a RegisterCallback, which
 * writes pushRegistered back. exitApp and onTerminate both unregister push before the process
 * ends.
 */
package com.talrivex.ui.cache;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.baidu.mapapi.SDKInitializer;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.service.LocationService;
import com.talrivex.ui.util.AppSignature;
import com.tencent.android.tpush.XGPushManager;

import java.util.LinkedList;
import java.util.List;

public class MosApp extends Application {

    /**
     * Stays null until onCreate runs, so getInstance callers such as the PreferenceStore
     * constructor must not run before then.
     */
    private static MosApp instance; // 单例实例
    private static int pushCount = 0;
    /**
     * Starts as an empty fix tagged with the GPS provider name, so readers get a non-null Location
     * before any real position is stored.
     */
    public static Location lastLocation = new Location(
            LocationManager.GPS_PROVIDER);
    private boolean ready = false;
    private boolean pushEnabled = false;
    /**
     * Package-private so that RegisterCallback can set it from the SDK's result.
     */
    boolean pushRegistered = false;
    /**
     * Kept in the order activities were added; exitApp finishes them in that order.
     */
    private List<Activity> activities = new LinkedList<Activity>();
    String pushAccount = "";
    private String sessionKey = "";
    private String appKey = "mos";

    /**
     * 获取Application实例
     */
    public static MosApp getInstance() {
        return instance;
    }

    /**
     * Matches only the exact runtime class, so a subclass of cls does not match, and returns the
     * first match or null if none is found.
     */
    public Activity findActivity(Class<?> cls) {
        for (Activity activity : activities) {
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void setAppKey(String key) {
        appKey = key;
    }

    public void setPushEnabled(boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
    }

    public boolean isReady() {
        return ready;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so that classes in secondary dex files can
        // load when onCreate initializes the SDKs.
        MultiDex.install(this);
    }

    public void setSessionKey(String key) {
        this.sessionKey = key;
    }

    public String getAppKey() {
        return appKey;
    }

    /**
     * 重置应用信息
     */
    public void reset() {
        // 环境准备标志为未完成状态
        ready = false;
        // Only these two flags are reset; sessionKey, appKey and pushRegistered keep their values.
        pushEnabled = false;
    }

    /**
     * 退出应用
     */
    public void exitApp() {
        // Push is unregistered before the activities finish, and System.exit(0) then ends the
        // process, so no code after a call to exitApp runs.
        unregisterPush();
        for (Activity activity : activities) {
            activity.finish();
        }
        System.exit(0);
    }

    /**
     * 是否是主进程
     */
    public boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            // True only when an entry has both this process's pid and the bare package name, so
            // any process with a different name returns false.
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 注册信鸽推送
     */
    public void registerPush() {
        // Chooses the account by case-insensitive province code: "SX" uses the login name, "NM"
        // the employee value, and any other code uses the staff id. A null code also falls to the
        // staff id, because equalsIgnoreCase is called on the literal.
        if ("SX".equalsIgnoreCase(SysUser.getProvinceCode())) {
            pushAccount = SysUser.getLoginName();
        } else if ("NM".equalsIgnoreCase(SysUser.getProvinceCode())) {
            pushAccount = SysUser.getEmployee();
        } else {
            pushAccount = SysUser.getStaffId();
        }
        // Registration is asynchronous, so pushRegistered changes only later, when
        // RegisterCallback is called.
        XGPushManager.registerPush(getApplicationContext(), pushAccount,
                new RegisterCallback(this));
        // The notification callback is installed only when running in the main process.
        if (isMainProcess()) {
            XGPushManager.setNotifactionCallback(new NotificationCallback(this));
        }
    }

    /**
     * 注销信鸽服务
     */
    public void unregisterPush() {
        Log.e("xinge", "退出信鸽服务");
        XGPushManager.registerPush(getApplicationContext(), "*");
        XGPushManager.unregisterPush(MosApp.this.getApplicationContext());
        // The flag is cleared at once, without waiting for any result from the SDK.
        pushRegistered = false;
    }

    /**
     * 获取SessionKey
     */
    public String getSessionKey() {
        return sessionKey;
    }

    /**
     * 信鸽推送是否已注册
     */
    public boolean isPushRegistered() {
        return pushRegistered;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getInstance works for any code reached during the rest of onCreate.
        instance = this;
        SDKInitializer.initialize(this.getApplicationContext());
        startService(new Intent(this, LocationService.class));
        // The check runs after the location service has started, so exitApp may end the process
        // while that service is running.
        if (!AppSignature.isSignatureValid()) {
            exitApp();
        }
    }

    @Override
    public void onTerminate() {
        stopService(new Intent(this, LocationService.class));
        unregisterPush();
        super.onTerminate();
    }

}
