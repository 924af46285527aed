/*
 * Forwards a row's map click to ResCoverPresenter, which queries the cable map for that row's
 * position.
 */
package com.talrivex.res.check.device;

import com.talrivex.res.check.adapter.OnMapLocationClickListener;

class ResCoverRowClickListener 
implements OnMapLocationClickListener {
	
	final ResCoverPresenter owner;
	
	ResCoverRowClickListener(ResCoverPresenter owner2) {
		this.owner = owner2;
	}

	@Override
	public void onMapClick(int position) {
		owner.queryCableMap(position);
	}
}
