/*
 * Back button handler for the device detail screen that acts like the system back key by calling
 * the activity's onBackPressed.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class DeviceDetailBackClickListener implements View.OnClickListener {
    
	final DeviceDetailActivity activity;
    
    DeviceDetailBackClickListener(DeviceDetailActivity deviceDetailActivity) {
       
    	this.activity = deviceDetailActivity;
    }
    
    @Override
    public void onClick(View v) {
       
    	activity.onBackPressed();
    }
}
