/*
 * Builds page views for NearbyDeviceInfoPagerAdapter and binds them to a position.
 */
package com.talrivex.res.gismap.adapter;

import android.view.View;

public interface NearbyDevicePagerCallback {

	public View createView(NearbyDeviceHolder holder);

	public void bindView(NearbyDeviceHolder holder, int position);

}
