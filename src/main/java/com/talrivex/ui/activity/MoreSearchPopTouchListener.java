/*
 * Closes the more-search popup when a touch lands outside it.
 */
package com.talrivex.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class MoreSearchPopTouchListener implements View.OnTouchListener {
    final DeviceListManagerActivity activity;

    MoreSearchPopTouchListener(DeviceListManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View arg0, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            activity.mMoreSearchPop.dismiss();
            // The outside touch is consumed; any other touch returns false and is passed on.
            return true;
        }
        return false;
    }
}
