/*
 * Leaves the app: calls BRegionSDKManager.backToBUP when the bundle's loginMain is BRegion in any
 * case, then finishes the activity and ends the process.
 */
package com.talrivex.ui.activity;

import com.velmero.BRegionSDKManager;

class ExitRunnable implements Runnable {

	final HomeActivity activity;

	ExitRunnable(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if ("BRegion".equalsIgnoreCase(activity.bundle.getString("loginMain"))) {
			BRegionSDKManager.backToBUP(activity);
		}
		activity.finish();
		System.exit(0); // 正常退出App
	}

}
