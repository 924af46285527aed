/*
 * Click handler that dismisses the MessageDialog passed in at construction. It does nothing else,
 * so any other action for the dialog must be wired to another button.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class DismissDialogClickListener implements View.OnClickListener {

    final DeviceListActivity activity;
    final MessageDialog dialog;

    DismissDialogClickListener(DeviceListActivity deviceListActivity, MessageDialog dialog) {
        this.activity = deviceListActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

    }
}
