package com.baidu.navisdk.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;

/**
 * Where the navigation SDK keeps its unpacked jars and native libraries, and which copy is usable:
 * the current one, a backup of it, or a newly downloaded one. The flags survive restarts.
 */
public class PackageUtil {
    private static final String PREFS = "baidunavisdk_package";
    private static final String FLAG_CUR = "cur_res";
    private static final String FLAG_BAK = "bak_res";
    private static final String FLAG_NEW = "new_res";

    private static String rootPath = null;
    private static SharedPreferences prefs = null;

    /** Must run before any other call. */
    public static void init(Context context) {
        rootPath = context.getFilesDir().getAbsolutePath() + "/baidunavisdk/";
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getCurResPath() {
        return rootPath + "res/";
    }

    public static String getBakResPath() {
        return rootPath + "bakres/";
    }

    public static String getNewResPath() {
        return rootPath + "newres/";
    }

    public static String getNativeSoPath() {
        return rootPath + "so/";
    }

    /** Where a resource archive copied to external storage is looked for. */
    public static String getSDCardResPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/BaiduNaviSDK/";
    }

    /** The device's preferred ABI, e.g. "arm64-v8a". */
    public static String getCurrentCPUType() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : Build.CPU_ABI;
    }

    public static boolean getCurResFlag() {
        return prefs.getBoolean(FLAG_CUR, false);
    }

    public static void setCurResFlag(boolean flag) {
        prefs.edit().putBoolean(FLAG_CUR, flag).commit();
    }

    public static boolean getBakResFlag() {
        return prefs.getBoolean(FLAG_BAK, false);
    }

    public static void setBakResFlag(boolean flag) {
        prefs.edit().putBoolean(FLAG_BAK, flag).commit();
    }

    public static boolean getNewResFlag() {
        return prefs.getBoolean(FLAG_NEW, false);
    }

    public static void setNewResFlag(boolean flag) {
        prefs.edit().putBoolean(FLAG_NEW, flag).commit();
    }
}
