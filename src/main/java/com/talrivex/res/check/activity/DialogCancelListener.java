/*
 * Button handler that always closes the given message dialog. It reads nothing from the fragment.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class DialogCancelListener implements View.OnClickListener {
    DialogCancelListener(final ModifyDeviceFragment fragment, final MessageDialog d) {
        this.fragment = fragment;
        this.d = d;
    }

    public void onClick(View v) {
        // Dismisses without first checking whether the dialog is showing.
        this.d.dismiss();
    }

    final ModifyDeviceFragment fragment;
    final MessageDialog d;
}
