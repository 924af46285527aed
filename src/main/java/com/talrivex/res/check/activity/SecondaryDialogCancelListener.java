/*
 * Cancel button of the coordinate-change confirmation. It only closes that dialog, so the
 * fragment's onSave is never reached from this path.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class SecondaryDialogCancelListener implements View.OnClickListener {
    SecondaryDialogCancelListener(final ConfirmModifyDialogListener parent, final MessageDialog d) {
        this.parent = parent;
        this.d = d;
    }

    public void onClick(View v) {
        this.d.dismiss();
    }

    final ConfirmModifyDialogListener parent;
    final MessageDialog d;
}
