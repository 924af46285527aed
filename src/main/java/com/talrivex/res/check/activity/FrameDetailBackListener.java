/*
 * Handles the detail screen's back control by calling the activity's onBackPressed, the same path
 * the system back key takes.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class FrameDetailBackListener implements View.OnClickListener {

    final FrameDetailActivity activity;

    FrameDetailBackListener(FrameDetailActivity frameDetailActivity) {
        this.activity = frameDetailActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
    
}
