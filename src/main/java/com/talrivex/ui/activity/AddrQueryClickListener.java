/*
 * Forwards a click to the presenter held by AddrQuery2BDActivity by calling its confirm method.
 */
package com.talrivex.ui.activity;

import android.view.View;

class AddrQueryClickListener implements View.OnClickListener {
	final AddrQuery2BDActivity activity;

	AddrQueryClickListener(AddrQuery2BDActivity addrQuery2BD) {
		this.activity = addrQuery2BD;
	}

	@Override
	public void onClick(View view) {
		activity.mAddrQuery2BDPresenter.confirm();
	}

}
