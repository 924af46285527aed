/*
 * Per-page state for NearbyDeviceInfoPagerAdapter, kept in each page's tag across reuse.
 */
package com.talrivex.res.gismap.adapter;

import android.view.ViewGroup;

public final class NearbyDeviceHolder {
	public ViewGroup container;
	final NearbyDeviceInfoPagerAdapter adapter;

	public NearbyDeviceHolder(NearbyDeviceInfoPagerAdapter adptr) {
		adapter = adptr;
	}
}
