package com.talrivex.res.check.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Receives "LocationResponse" broadcasts. A fix (errCode 200) is kept in the fragment's location
 * and the handler is told to show it.
 */
class LocationReceiver extends BroadcastReceiver {
	final CheckFixDetailInfoFragment fragment;

	LocationReceiver(CheckFixDetailInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		if (extras != null && 200 == extras.getInt("errCode")) {
			fragment.mLocation.setLatitude(extras.getDouble("latitude", 0));
			fragment.mLocation.setLongitude(extras.getDouble("longitude", 0));
			fragment.mHandler.sendEmptyMessage(0);
		}
	}
}
