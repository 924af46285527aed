/*
 * Opens the map screen for the device shown by the device-info activity, always on layer 3. The
 * device is identified by the "device_id" extra the activity was started with, and the spec by its
 * deviceSubType.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;

class DeviceInfoMapClickListener implements View.OnClickListener {
    
	final DeviceInfoFragmentActivity activity;

    DeviceInfoMapClickListener(DeviceInfoFragmentActivity deviceInfoFragmentActivity) {
        
    	this.activity = deviceInfoFragmentActivity;
    }

    @Override
    public void onClick(View v) {
       
    	Intent mapIntent = new Intent("rms_res_arcgis");
        mapIntent.putExtra("isShowInRes", true);
        
        // Any exception, such as absent start extras or no activity for the map action, is
        // swallowed and the click does nothing.
        try {
            
        	mapIntent.putExtra("resIds", new String[] { activity.getIntent().getExtras().getString("device_id") });
            int[] layers = { 3 };
            mapIntent.putExtra("resLayer", "3");
            mapIntent.putExtra("showLayers", layers);
            mapIntent.putExtra("resSpecId", activity.deviceSubType);
            activity.startActivity(mapIntent);
            
        } catch (Exception e) {
        }
    }
}
