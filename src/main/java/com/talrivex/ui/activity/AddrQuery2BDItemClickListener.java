/*
 * Forwards a tapped list row to the activity's presenter. The clicked position goes straight to
 * mAddrQuery2BDPresenter.selectItem, so the presenter must already be set when a click arrives.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class AddrQuery2BDItemClickListener implements OnItemClickListener {
	
	final AddrQuery2BDActivity activity;

	AddrQuery2BDItemClickListener(AddrQuery2BDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		activity.mAddrQuery2BDPresenter.selectItem(arg2);
	}

}
