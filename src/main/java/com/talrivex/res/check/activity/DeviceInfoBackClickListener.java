/*
 * Back button handler for the device-info screen that calls the activity's onBackPressed, so it
 * behaves like the system back key.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class DeviceInfoBackClickListener implements View.OnClickListener {
    
	final DeviceInfoFragmentActivity activity;

    DeviceInfoBackClickListener(DeviceInfoFragmentActivity deviceInfoFragmentActivity) {
        
    	this.activity = deviceInfoFragmentActivity;
    }

    @Override
    public void onClick(View v) {
        
    	activity.onBackPressed();
    }
}
