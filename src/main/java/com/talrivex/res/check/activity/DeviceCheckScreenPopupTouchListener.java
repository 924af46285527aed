/*
 * Touch handler that closes the device-check screen's popup window (screenPopuScreenWindow) when a
 * touch lands outside it.
 */
package com.talrivex.res.check.activity;

import android.view.MotionEvent;
import android.view.View;

class DeviceCheckScreenPopupTouchListener implements View.OnTouchListener {
   
	final DeviceCheckActivity activity;
    
    DeviceCheckScreenPopupTouchListener(final DeviceCheckActivity deviceCheckActivity) {
    	
        this.activity = deviceCheckActivity;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
       
    	boolean result = false;
        
    	// Only ACTION_OUTSIDE is reported as consumed; every other action returns false and is
    	// handled as usual.
    	if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
           
        	result = true;
            
        	// The null and isShowing checks make an outside touch harmless when the window is
        	// absent or already closed.
        	if (activity.screenPopuScreenWindow != null && activity.screenPopuScreenWindow.isShowing()) {
               
        		activity.screenPopuScreenWindow.dismiss();
            }
        }
        
        return result;
    }
}
