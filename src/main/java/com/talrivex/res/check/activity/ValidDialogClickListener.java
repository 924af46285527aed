/*
 * Button handler that closes the given message dialog if it is open. Clicks after the dialog has
 * closed do nothing.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class ValidDialogClickListener implements View.OnClickListener {
    ValidDialogClickListener(final ModifyDeviceFragment fragment, final MessageDialog d) {
        this.fragment = fragment;
        this.d = d;
    }

    public void onClick(View v) {
        if (this.d.isShowing()) {
            this.d.dismiss();
        }
    }

    final ModifyDeviceFragment fragment;
    final MessageDialog d;
}
