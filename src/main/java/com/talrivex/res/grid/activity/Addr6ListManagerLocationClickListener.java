/*
 * Opens the map screen on click, but only when GPS is enabled.
 */
package com.talrivex.res.grid.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.LocationTracker;

class Addr6ListManagerLocationClickListener implements View.OnClickListener {

	final Addr6ListManagerActivity activity;

	Addr6ListManagerLocationClickListener(Addr6ListManagerActivity addr6ListManagerActivity) {
		this.activity = addr6ListManagerActivity;
	}

	@Override
	public void onClick(View v) {
		LocationTracker locationTracker = LocationTracker.getInstance();
		if (!locationTracker.isGpsEnabled()) {
			// With GPS off, shows an alert asking the user to turn on GPS location first, and
			// nothing is opened.
			activity.showAlertDialog("请先开启GPS定位服务!");
		} else {
			// The class name is used as the intent action, so the target activity must declare
			// that action.
			Intent myIntent = new Intent(Addr6BDActivity.class.getName());
			activity.startActivity(myIntent);
		}
	}

}
