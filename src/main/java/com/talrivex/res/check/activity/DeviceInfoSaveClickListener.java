/*
 * Save button handler for the device-info fragment that delegates to saveDevice on the hosting
 * activity, which must be a DeviceFragmentActivity or the cast throws.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class DeviceInfoSaveClickListener implements View.OnClickListener {
   
	final DeviceInfoFragment fragment;
    
    DeviceInfoSaveClickListener(DeviceInfoFragment deviceInfoFragment) {
       
    	this.fragment = deviceInfoFragment;
    }
    
    @Override
    public void onClick(View v) {
        
    	((DeviceFragmentActivity)fragment.getActivity()).saveDevice();
    }
}
