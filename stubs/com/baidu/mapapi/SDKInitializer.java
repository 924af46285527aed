// Stand-in for the Baidu map SDK (com.baidu.mapapi): no native engine, no API key check; the map
// classes in this package work on their own in plain Java.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer
{
    private static Context appContext;

    public static void initialize(Context context)
    {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext()
    {
        return appContext;
    }
}
