/*
 * Adapts LocationUpdateCallback to DeviceSearchPresenter, handing each location fix to
 * onLocationChanged.
 */
package com.talrivex.ui.presenter.impl;

import android.location.Location;

import com.talrivex.ui.util.LocationUpdateCallback;

/**
 * Passes each fix from LocationTracker to DeviceSearchPresenter.onLocationChanged.
 */
class DeviceSearchLocationCallback implements LocationUpdateCallback {
	final DeviceSearchPresenter presenter;

	DeviceSearchLocationCallback(DeviceSearchPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onLocationUpdated(Location loc, String prod) {
		// The provider string is not passed on; only the Location reaches the presenter.
		presenter.onLocationChanged(loc);
	}
}
