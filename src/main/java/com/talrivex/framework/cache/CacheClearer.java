/*
 * Static helpers read and write boolean flags in one private preferences file shared by the whole
 * app. clear() is an instance method, so wiping every flag needs a CacheClearer object.
 */
package com.talrivex.framework.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录状态等缓存标志（如 isOffLogin、canUseOffLogin），存放在 SharedPreferences 中
 */
public class CacheClearer {

    private static final String PREFS_NAME = "com.talrivex.rms.cache";

    private static SharedPreferences prefs(Context context) {
        // The application context makes every caller open the same file, whichever activity or
        // service passes its context.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // commit() writes synchronously, so the flag is on disk when this returns.
        prefs(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    /**
     * Same lookup as getBoolean.
     */
    public static boolean get(Context context, String key, boolean defValue) {
        return getBoolean(context, key, defValue);
    }

    /** 清除全部缓存标志 */
    public void clear(Context context) {
        prefs(context).edit().clear().commit();
    }
}
