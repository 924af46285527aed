/*
 * Click handler on the device query screen that turns off coordinate querying, clears the search
 * text and opens the scanning activity for a result under request code 1.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

class CaptureScanClickListener implements View.OnClickListener
{
	
	final GeneralDeviceQueryActivity activity;
	
	CaptureScanClickListener(GeneralDeviceQueryActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.coordinateQuery = false;
		activity.searchView.setText("");
		Intent scaIntent = new Intent(activity,
			CaptureActivity.class);
		scaIntent.putExtra("isFirstRun",
			false);
		activity.startActivityForResult(scaIntent, 1);
	}
}
