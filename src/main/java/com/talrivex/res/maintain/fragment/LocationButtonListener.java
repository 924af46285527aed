package com.talrivex.res.maintain.fragment;

import android.view.View;

import com.talrivex.ui.util.LocationTracker;

class LocationButtonListener implements View.OnClickListener{
	final MarkInfoFragment fragment;
	LocationButtonListener(MarkInfoFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		// Fills the field as "latitud,longitud" only while GPS is on; otherwise it shows an alert
		// instead.
		if (!LocationTracker.getInstance().isGpsEnabled()) {
			fragment.showAlertDialog("请先开启GPS服务！");
		} else {
			fragment.mEtLocation.setText("");
			fragment.mEtLocation.setText(fragment.latitud + "," + fragment.longitud);
		}
	}
}
