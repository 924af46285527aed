/*
 * Forwards Baidu map status changes to the address-query presenter, but only once a change has
 * finished; the start and in-progress callbacks are left empty, so nothing reacts mid-gesture.
 */
package com.talrivex.ui.activity;

import com.baidu.mapapi.map.BaiduMap.OnMapStatusChangeListener;
import com.baidu.mapapi.map.MapStatus;

class AddrQueryMapStatusListener implements OnMapStatusChangeListener {

	final AddrQuery2BDActivity activity;

	AddrQueryMapStatusListener(AddrQuery2BDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapStatusChangeStart(MapStatus status) {

	}

	@Override
	public void onMapStatusChange(MapStatus status) {

	}

	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
		// Reads the presenter straight from the activity field on each call, so that field must
		// already be set before the map starts moving.
		activity.mAddrQuery2BDPresenter.onMapStatusChanged(status);
	}

}
