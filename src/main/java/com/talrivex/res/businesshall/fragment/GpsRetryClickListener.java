/*
 * Same action as GpsLocateClickListener: each click calls requestLocationUpdates(1000L, 1000.0F)
 * on BaseInfoFragment's mGpsManager.
 */
package com.talrivex.res.businesshall.fragment;

import android.view.View;

class GpsRetryClickListener implements View.OnClickListener{

	final BaseInfoFragment baseInfoFragment;
	
	 GpsRetryClickListener(BaseInfoFragment baseInfoFragment){
		this.baseInfoFragment = baseInfoFragment;
	}
	@Override
	public void onClick(View v) {
		baseInfoFragment.mGpsManager.requestLocationUpdates(1000L, 1000.0F);
	}
}
