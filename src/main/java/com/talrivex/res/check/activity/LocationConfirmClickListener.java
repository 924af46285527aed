/*
 * Closes the message dialog on click, but only while it is still showing, so a late or repeated
 * click does nothing instead of dismissing again.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class LocationConfirmClickListener implements View.OnClickListener {
    final AddDeviceActivity activity;
    final MessageDialog checker;
    LocationConfirmClickListener(AddDeviceActivity activity, MessageDialog checker) {
        this.activity = activity;
        this.checker = checker;
    }

    @Override
    public void onClick(View clickedView) {
        boolean flag = checker.isShowing();
        if (flag) {
            checker.dismiss();
        }
    }
}
