/*
 * Confirm button of a message dialog. It closes the dialog only when validate() passes, otherwise
 * the dialog stays open; the host fragment it holds is not used.
 */
package com.talrivex.res.check.device;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class LocationHintConfirmListener implements View.OnClickListener {
    final DeviceEditFragment host;
    final MessageDialog dialog;

    LocationHintConfirmListener(DeviceEditFragment host, MessageDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.dialog.validate()) {
            this.dialog.dismiss();
        }
    }
}
