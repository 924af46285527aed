/*
 * Click handler that passes the cover detail screen's addrLevel, read at click time, to the
 * presenter's showMessage.
 */
package com.talrivex.res.manage.activity.addEntryResources;

import android.view.View;

class AddDeviceClickListener implements View.OnClickListener{
	final CoverDetailActivity activity;
	AddDeviceClickListener(CoverDetailActivity act){
		activity=act;
	}

	@Override
	public void onClick(View v) {
		activity.mPresenter.showMessage(activity.addrLevel);
	}
	
}
