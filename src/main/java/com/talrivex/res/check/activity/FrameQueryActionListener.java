/*
 * Forwards a click to the activity's saveDeviceRacks, which decides what is saved and how.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class FrameQueryActionListener implements View.OnClickListener {

    final FrameQueryActivity activity;

    FrameQueryActionListener(FrameQueryActivity frameQueryActivity) {
        this.activity = frameQueryActivity;
    }

    @Override
    public void onClick(View v) {
        activity.saveDeviceRacks();
    }
    
    
    
}
