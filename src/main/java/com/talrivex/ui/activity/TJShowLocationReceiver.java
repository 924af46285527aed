/*
 * Receives location result broadcasts for the show-my-location screen. On errCode 200 it applies
 * the fix once while mapCentered is set: it converts the WGS-84 extras to BD-09 for the map, keeps
 * the raw values in the text fields, and then stops locating after every success.
 */
package com.talrivex.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talrivex.ui.util.CoordTransform;
import com.talrivex.ui.util.ValueConverter;

/**
 * 描述：广播监听
 */
class TJShowLocationReceiver extends BroadcastReceiver {

	final TJShowMyLocationActivity activity;

	TJShowLocationReceiver(TJShowMyLocationActivity tJShowMyLocationActivity) {
		this.activity = tJShowMyLocationActivity;
	}

	public void onReceive(Context context, Intent intent) {
		Bundle b = intent.getExtras();
		// Any other errCode is ignored, and locating continues.
		if (200 == b.getInt("errCode")) {// 定位成功
			if (this.activity.mapCentered) {
				// A missing latitude or longitude extra becomes 0 here and in the text fields
				// below.
				this.activity.currentLatitude = b.getDouble("latitude", 0);
				this.activity.currentLongitude = b.getDouble("longitude", 0);	
				double coord[] = CoordTransform.wgs84ToBd09(this.activity.currentLatitude, this.activity.currentLongitude);
				this.activity.currentLatitude = coord[0];
				this.activity.currentLongitude = coord[1];
				this.activity.latitudeText.setValue(ValueConverter.toTrimmedString(b.getDouble("latitude", 0)));
				this.activity.longitudeText.setValue(ValueConverter.toTrimmedString(b.getDouble("longitude", 0)));
				this.activity.showMarker();
				this.activity.centerMapOnUser();
				this.activity.mapCentered = false;
			}
			// This runs on every success, even when mapCentered was already cleared, for example
			// by TJShowBaiduLocationListener.
			this.activity.stopLocating();
		} 
	}
}
