/*
 * Starts a fresh name search from the search box text. If the text is blank, it shows an info
 * toast asking for a device name instead.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class DeviceNameSearchClickListener implements View.OnClickListener
{
	
	final GeneralDeviceQueryActivity activity;
	
	DeviceNameSearchClickListener(GeneralDeviceQueryActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		// serialNumber is cleared on every click, blank input included.
		activity.serialNumber = "";
		activity.queryName = activity.searchView.getText()
			.toString();
		if (!ValueConverter.isBlank(activity.queryName))
		{
			activity.pageNo = 1;
			activity.rowCount = 0;
			activity.results.clear();
			activity.coordinateQuery = false;
			// searchType is kept on the activity so that LoadMoreListener repeats the same kind of
			// query for later pages.
			activity.searchType = "NAME";
			activity.query(activity.searchType);
		}
		else
		{
			AlertDialog.makeToast(activity.getApplicationContext(),
				MsgType.INFO, "请输入设备名称！")
				.show();
		}
	}
}
