/*
 * Closes the activity's screen popup window when a touch lands outside it and consumes that event.
 * The null and isShowing check makes this harmless when no popup is up, and all other touches
 * return false so they are not consumed.
 */
package com.talrivex.res.check.activity;

import android.view.MotionEvent;
import android.view.View;

class PopupWindowTouchListener implements View.OnTouchListener {
    final DeviceListActivity activity;

    PopupWindowTouchListener(DeviceListActivity deviceListActivity) {
        activity = deviceListActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            if (activity.screenPopuScreenWindow != null
                    && activity.screenPopuScreenWindow.isShowing()) {
                activity.screenPopuScreenWindow.dismiss();
            }

            return true;
        }

        return false;
    }
}
