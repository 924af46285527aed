/*
 * Dismisses the route screen's popup when a touch lands outside it.
 */
package com.talrivex.res.check.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

class PopupDismissTouchListener implements View.OnTouchListener {
    final ORouteManageActivity activity;
    final PopupWindow window;


    PopupDismissTouchListener(ORouteManageActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean result = false;
        int etId = motionEvent.getAction();
        // Returning true consumes only ACTION_OUTSIDE; every other action returns false so it is
        // handled as usual. The showing check skips a window that is null or already closed.
        if (etId == MotionEvent.ACTION_OUTSIDE) {
            if (window != null && window.isShowing()) {
                window.dismiss();
            }
            result = true;
        }
        return result;
    }
}
