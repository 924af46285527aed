/*
 * Handles the confirm button of a MessageDialog. It dismisses the dialog only when the dialog's
 * isValid check passes, so a failing check leaves it open for correction.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class ModifyDevice4HBConfirmListener implements View.OnClickListener {

    final ModifyDevice4HBFragment fragment;

    final MessageDialog dialog;

    ModifyDevice4HBConfirmListener(
            ModifyDevice4HBFragment modifyDevice4HBFragment, MessageDialog msgDialog) {
        this.fragment = modifyDevice4HBFragment;
        this.dialog = msgDialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.isValid()) {
            dialog.dismiss();
        }
    }
    
}
