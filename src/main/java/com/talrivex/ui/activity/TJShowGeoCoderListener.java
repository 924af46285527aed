/*
 * Shows the reverse-geocoded address, passed through StringUtil.toStr, in the location screen's
 * gpsStatusText field. Forward geocode results are ignored, and nothing is written while that
 * field is null.
 */
package com.talrivex.ui.activity;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.talrivex.ui.util.StringUtil;

class TJShowGeoCoderListener implements OnGetGeoCoderResultListener {
	final TJShowMyLocationActivity activity;

	TJShowGeoCoderListener(TJShowMyLocationActivity tJShowMyLocationActivity) {
		this.activity = tJShowMyLocationActivity;
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (this.activity.gpsStatusText != null) {
			this.activity.gpsStatusText.setValue(StringUtil.toStr(result.getAddress()));
		}
	}
	
}
