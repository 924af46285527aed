/*
 * Receives reverse geocoding results for the camera screen and stores the address string in
 * mGeoAddress. Each result replaces the previous address, and forward geocode results are ignored.
 */
package com.talrivex.ui.activity;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

class TJCameraGeoCoderListener implements OnGetGeoCoderResultListener {
	final TJCameraMVPActivity activity;
	
	TJCameraGeoCoderListener(TJCameraMVPActivity tJCameraMVPActivity) {
		this.activity = tJCameraMVPActivity;
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		this.activity.mGeoAddress = result.getAddress();
	}
}
