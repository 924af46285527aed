/*
 * Each click starts location updates on BaseInfoFragment's mGpsManager, always with the fixed
 * arguments 1000L and 1000.0F.
 */
package com.talrivex.res.businesshall.fragment;

import android.view.View;

class GpsLocateClickListener implements View.OnClickListener {

	final BaseInfoFragment baseInfoFragment;
	
	GpsLocateClickListener(BaseInfoFragment baseInfoFragment){
		this.baseInfoFragment = baseInfoFragment;
	}
	@Override
	public void onClick(View v) {
		baseInfoFragment.mGpsManager.requestLocationUpdates(1000L, 1000.0F);
	}
}
