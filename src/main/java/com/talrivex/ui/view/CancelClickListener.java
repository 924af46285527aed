/*
 * Reports the Cancel result to the ConfirmDialog given at construction, through its execute
 * method.
 */
package com.talrivex.ui.view;

import android.view.View;

/**
 * Cancel button of a ConfirmDialog.
 */
class CancelClickListener implements View.OnClickListener {

    final ConfirmDialog dialog;

    CancelClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.execute(ConfirmDialog.DialogResult.Cancel);
    }
}
