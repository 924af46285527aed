/*
 * Starts a name search: resetList runs before keyword and searchType are set from the search view,
 * and then queryDevices reads those activity fields.
 */
package com.talrivex.ui.activity;

import android.view.View;

class DeviceQuerySearchClickListener implements View.OnClickListener {
	final DeviceQueryLinkageActivity activity;

	DeviceQuerySearchClickListener(DeviceQueryLinkageActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {		
			activity.resetList();
			activity.searchType = "name";
			activity.keyword = activity.searchView.getText();
			activity.queryDevices();
	}

}
