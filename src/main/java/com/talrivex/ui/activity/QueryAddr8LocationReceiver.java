/*
 * Broadcast receiver that copies a successful location fix into the activity's mLocation and shows
 * it in the location search field; any other error code leaves both untouched.
 */
package com.talrivex.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class QueryAddr8LocationReceiver extends BroadcastReceiver {

	final QueryAddr8Activity activity;

	QueryAddr8LocationReceiver(QueryAddr8Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle locBundle = intent.getExtras();
		// only a 200 result carries a usable location
		int errorCode = locBundle.getInt("errCode");
		if (200 == errorCode) {
			// A missing coordinate reads as 0, which the locate button then treats as no fix.
			double latitude = locBundle.getDouble("latitude", 0);
			double longitude = locBundle.getDouble("longitude", 0);
			activity.mLocation.setLatitude(latitude);
			activity.mLocation.setLongitude(longitude);
			// Longitude is shown first, so longitude 116.4 with latitude 39.9 displays as
			// 116.4,39.9.
			activity.mLocationSearch.setText("" + longitude + "," + latitude);
		}
	}
}
