/*
 * Reports whether the host package is known to the package manager. The lookup flag also counts
 * packages that the system lists as uninstalled but still retains.
 */
package com.torritro.ict.platform.plugin.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 服务端 包检测
 */
public final class PackageChecker {

    private static String hostPackage = "com.torritro.ict.hbPlatform";

    public static boolean isHostInstalled(Context context) {
        boolean isInstalled = false;
        try {
            context.getPackageManager().getApplicationInfo(hostPackage, PackageManager.GET_UNINSTALLED_PACKAGES);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException packageManager) {
            isInstalled = false;
        }
        return isInstalled;
    }
}
