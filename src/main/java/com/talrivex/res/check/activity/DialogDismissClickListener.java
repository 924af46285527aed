/*
 * Click handler that dismisses the MessageDialog passed in at construction, without first checking
 * whether the dialog is still showing.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class DialogDismissClickListener implements View.OnClickListener {

    final MessageDialog dialog;
    final DeviceListActivity activity;

    DialogDismissClickListener(DeviceListActivity deviceListActivity, MessageDialog dialog) {
        this.activity = deviceListActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        dialog.dismiss();
    }
}
