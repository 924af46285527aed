/*
 * Shows the fragment's stored location in its longitude and latitude fields whenever any message
 * arrives; the message's what and contents are ignored.
 */
package com.talrivex.res.check.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Writes the fragment's current location into the longitude and latitude fields.
 */
class LocationHandler extends Handler {
	final CheckFixDetailInfoFragment fragment;

	LocationHandler(CheckFixDetailInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Nothing is written while either field is null, so both fields are updated together or
		// not at all.
		if (fragment.lng != null && fragment.lat != null) {
			fragment.lng.setValue(String.valueOf(fragment.mLocation.getLongitude()));
			fragment.lat.setValue(String.valueOf(fragment.mLocation.getLatitude()));
		}
	}
}
