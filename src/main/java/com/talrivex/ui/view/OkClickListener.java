/*
 * When the OK button is tapped, passes ConfirmDialog.DialogResult.OK to the dialog's execute
 * method, which decides what follows.
 */
package com.talrivex.ui.view;

import android.view.View;

/**
 * OK button of a ConfirmDialog.
 */
class OkClickListener implements View.OnClickListener {

    final ConfirmDialog dialog;

    OkClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.execute(ConfirmDialog.DialogResult.OK);
    }
}
