/*
 * Cancel button of a message dialog. It only dismisses the dialog and changes nothing on the host
 * fragment, which it holds but does not use.
 */
package com.talrivex.res.check.device;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class OverwriteCoordCancelListener implements View.OnClickListener {
    final DeviceEditFragment host;
    final MessageDialog dialog;

    OverwriteCoordCancelListener(DeviceEditFragment host, MessageDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
