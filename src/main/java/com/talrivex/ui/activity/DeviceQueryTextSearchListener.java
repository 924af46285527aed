/*
 * Runs the same name search as the search button, but takes the keyword from the scan text field
 * through StringUtil.toStr. resetList runs before queryDevices reads keyword and searchType.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

class DeviceQueryTextSearchListener implements View.OnClickListener {
	final DeviceQueryLinkageActivity activity;

	 DeviceQueryTextSearchListener(DeviceQueryLinkageActivity activity) {
         this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.resetList();
		activity.searchType = "name";
		activity.keyword = StringUtil.toStr(activity.qrScanView.getText());
		activity.queryDevices();
	}

}
