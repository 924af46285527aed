package com.talrivex.ui.util;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;

/**
 * Handles each Baidu location result for one BaiduLocationHelper. It stores the coordinates in
 * lastLatLng and reports them to the helper's callback. Failures are reported only until the first
 * successful fix, and each GPS or network fix counts down remainingFixes. Once the count reaches
 * zero, the client is stopped.
 */
public class BaiduLocationReceiver implements BDLocationListener {
	final   BaiduLocationHelper locator;
	
    

    public BaiduLocationReceiver(BaiduLocationHelper baiduLocator) {
		super();
		this.locator = baiduLocator;
	}



	@Override
	public  void onReceiveLocation(BDLocation location) {
		
		// With no callback to report to, the client is stopped and the result is dropped without
		// storing its coordinates.
		if (locator.callback == null) {
			locator.locationClient.stop();
			return;
		}
		LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
		// This is stored for every result, even a failed one, so the error callbacks below pass
		// the coordinates of the failed result.
		locator.lastLatLng = latLng;

		// Offline results reach no callback, but they still pass through the stop check below.
		if (location.getLocType() == BDLocation.TypeOffLineLocation) { // 离线定位结果不处理
		} else if (location.getLocType() == BDLocation.TypeServerError) {
			// locationFinished becomes true after the first successful fix, so errors in that
			// round are no longer reported.
			if (!locator.locationFinished) {
				locator.callback.OnFinishLocationListener(locator.lastLatLng, "服务端网络定位失败");
			}
		} else if (location.getLocType() == BDLocation.TypeNetWorkException) {
			if (!locator.locationFinished) {
				locator.callback.OnFinishLocationListener(locator.lastLatLng, "网络不通导致定位失败，请检查网络是否通畅");
			}
		} else if (location.getLocType() == BDLocation.TypeCriteriaException) {
			if (!locator.locationFinished) {
				locator.callback.OnFinishLocationListener(locator.lastLatLng, "无法获取有效定位依据导致定位失败");
			}
		} else if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation) {
			locator.callback.OnFinishLocationListener(locator.lastLatLng, "");
			locator.locationFinished = true;
			// Only successful fixes reduce the count; errors and offline results leave it as it
			// is.
			if (locator.remainingFixes > 0) {
				locator.remainingFixes--;
			}
		}
		// For example, from 3 the count goes 2, 1, 0 over three successful fixes, and the third
		// one stops the client.
		if (locator.remainingFixes == 0) {
			locator.locationClient.stop();
		}
	}

      
    }
