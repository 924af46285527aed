/*
 * Receives location broadcasts and acts only when errCode is 200. It builds a GPS-provider
 * Location from the latitude and longitude extras, stores it in AddrMapPresenter.location, and
 * posts an empty message so the presenter's handler can react.
 */
package com.talrivex.res.grid.presenter.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Message;

class LocationReceiver extends BroadcastReceiver {
	final AddrMapPresenter presenter;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();

		int errCode = bundle.getInt("errCode");
		if (200 == errCode) {
			// Missing coordinate extras default to 0, so a 200 broadcast without them yields
			// latitude 0, longitude 0.
			double latitude = bundle.getDouble("latitude", 0);
			double longitude = bundle.getDouble("longitude", 0);
			// adjust current location
			presenter.location = new Location(
					LocationManager.GPS_PROVIDER);
			presenter.location.setLatitude(latitude);
			presenter.location.setLongitude(longitude);
			presenter.handler.sendMessage(new Message());
		}
	}

	LocationReceiver(AddrMapPresenter addrmappresenter) {
		super();
		this.presenter = addrmappresenter;
	}
}
