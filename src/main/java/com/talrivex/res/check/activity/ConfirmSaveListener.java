/*
 * Handles the confirm button of the coordinate-change dialog. It reaches the fragment through the
 * parent listener, runs its save, and then closes the dialog.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class ConfirmSaveListener implements View.OnClickListener {
    ConfirmSaveListener(final ConfirmModifyDialogListener parent, final MessageDialog d) {
        this.parent = parent;
        this.d = d;
    }

    public void onClick(View v) {
        // The save call returns before the dialog is dismissed.
        parent.fragment.onSave();
        this.d.dismiss();
    }

    final ConfirmModifyDialogListener parent;
    final MessageDialog d;
}
