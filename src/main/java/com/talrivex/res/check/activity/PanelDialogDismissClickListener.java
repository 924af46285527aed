/*
 * Click handler that closes the plain Dialog it was given by DevicePanel4BigResActivity.
 */
package com.talrivex.res.check.activity;

import android.app.Dialog;
import android.view.View;

class PanelDialogDismissClickListener implements View.OnClickListener {

    final Dialog dialog;
    final DevicePanel4BigResActivity activity;

    PanelDialogDismissClickListener(DevicePanel4BigResActivity devicePanel4BigResActivity, Dialog dialog) {
        this.activity = devicePanel4BigResActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Checking isShowing first makes a repeated tap a no-op once the dialog has already
        // closed.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
