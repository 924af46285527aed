/*
 * Fills the location search box with the current position as "lng,lat". If GPS is off or no
 * position is known yet, it shows an alert saying why instead.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.util.LocationTracker;

class GeneralDeviceLocationClickListener implements View.OnClickListener
{
	
	final GeneralDeviceQueryActivity activity;
	
	GeneralDeviceLocationClickListener(GeneralDeviceQueryActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		if (!LocationTracker.getInstance()
			.isGpsEnabled())
		{
			activity.showAlertDialog("请开启GPS定位功能!");
		}
		else
		{
			// A zero latitude or longitude is taken to mean no position has been received yet.
			if (0 != activity.lat && 0 != activity.lng)
			{
				activity.locationSearchView.setText(activity.lng + ","
					+ activity.lat);
			}
			else
			{
				activity.showAlertDialog("正在获取位置信息,请稍后!");
			}
		}
	}
}
