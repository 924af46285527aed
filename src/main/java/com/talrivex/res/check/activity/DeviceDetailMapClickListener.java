/*
 * Opens the map screen through the "rms_res_arcgis" action to show the detail screen's current
 * device. The device id goes in as a one-element array, and the map layer is chosen from the
 * device's subtype.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;

class DeviceDetailMapClickListener implements View.OnClickListener {
   
	final DeviceDetailActivity activity;
    
    DeviceDetailMapClickListener(DeviceDetailActivity deviceDetailActivity) {
        this.activity = deviceDetailActivity;
    }
    
    @Override
    public void onClick(View v) {
       
    	// isShowInRes is set before the try block; all other extras and the start call are inside
    	// it.
    	Intent mapIntent = new Intent("rms_res_arcgis");
        mapIntent.putExtra("isShowInRes", true);
        
        // Any exception here, including no activity handling the action, is swallowed, so the
        // click then does nothing.
        try {
           
        	mapIntent.putExtra("resIds", new String[] { activity.mDeviceId });
           
        	// Three subtypes map to layers 8, 7 and 4, each sent both as a string (resLayer) and
        	// as a one-element int array (showLayers); other subtypes get neither extra, only
        	// resSpecId.
        	if ("201202".equalsIgnoreCase(activity.mSubTypeId)) {
                
            	int[] layers = { 8 };
                mapIntent.putExtra("resLayer", "8");
                mapIntent.putExtra("showLayers", layers);
                
            } else if ("201103".equalsIgnoreCase(activity.mSubTypeId)) {
               
            	int[] layers = { 7 };
                mapIntent.putExtra("resLayer", "7");
                mapIntent.putExtra("showLayers", layers);
                
            } else if ("201204".equalsIgnoreCase(activity.mSubTypeId)) {
               
            	int[] layers = { 4 };
                mapIntent.putExtra("resLayer", "4");
                mapIntent.putExtra("showLayers", layers);
            }
            
            mapIntent.putExtra("resSpecId", activity.mSubTypeId);
            activity.startActivity(mapIntent);
            
        } catch (Exception e) {
        }
    }
}
