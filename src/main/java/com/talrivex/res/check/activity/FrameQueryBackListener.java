/*
 * Handles the frame-query back control by calling the activity's onBackPressed.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class FrameQueryBackListener implements View.OnClickListener {

    final FrameQueryActivity activity;

    FrameQueryBackListener(FrameQueryActivity frameQueryActivity) {
        this.activity = frameQueryActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
    
}
