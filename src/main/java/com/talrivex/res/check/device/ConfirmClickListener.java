/*
 * Handles the confirm button of a MessageDialog: it saves through the owning BaseCheckFragment
 * according to that fragment's current mode, then closes the dialog.
 */
package com.talrivex.res.check.device;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class ConfirmClickListener implements View.OnClickListener {
    final BaseCheckFragment owner;
    final MessageDialog dialog;

    ConfirmClickListener(BaseCheckFragment owner, MessageDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // mode is matched ignoring case; with any value other than add or modify nothing is saved,
        // but the dialog is still dismissed below.
        if("add".equalsIgnoreCase(this.owner.mode)) {
            this.owner.saveAdd();
        } else if("modify".equalsIgnoreCase(this.owner.mode)) {
            this.owner.saveModify();
        }

        this.dialog.dismiss();
    }
}
