/*
 * OK-button handler for the successful device save dialog. It dismisses the dialog, then finishes
 * the activity of the GeneralDeviceSaveFragment, reached through the DeviceSaveResultListener that
 * created it.
 */
package com.talrivex.res.check.device;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class SaveOkClickListener implements View.OnClickListener {
    final DeviceSaveResultListener owner;
    final MessageDialog dialog;

    SaveOkClickListener(DeviceSaveResultListener owner,
                        MessageDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.owner.owner.activity.finish();
    }
}
