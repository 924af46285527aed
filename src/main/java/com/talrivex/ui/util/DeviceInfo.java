/*
 * Reads screen size in pixels from display metrics. The no-argument methods use the system
 * Resources and need no Context, while getScreenHeightFromContext reads the given Context's
 * resources.
 */
package com.talrivex.ui.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen size of the device in pixels.
 */
public final class DeviceInfo
{
    private DeviceInfo()
    {
    }

    public static int getScreenWidth()
    {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight()
    {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenHeightFromContext(Context context)
    {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
