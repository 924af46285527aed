/*
 * Click handler that dismisses the MessageDialog passed in by DevicePanel4BigResActivity. Unlike
 * PanelDialogDismissClickListener, it calls dismiss without checking isShowing.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class PanelDismissClickListener implements View.OnClickListener {

    final MessageDialog dialog;
    final DevicePanel4BigResActivity activity;

    PanelDismissClickListener(DevicePanel4BigResActivity devicePanel4BigResActivity, MessageDialog dialog) {
        this.activity = devicePanel4BigResActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
