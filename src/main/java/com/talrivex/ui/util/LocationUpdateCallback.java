package com.talrivex.ui.util;

import android.location.Location;

public interface LocationUpdateCallback {
	/**
	 * 定位改变
	 * @param loc
	 * @param prod
	 */
	public void onLocationUpdated(Location loc, String prod);
}
