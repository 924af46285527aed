/*
 * Button handler that closes the given message dialog if it is open. It does nothing with the
 * fragment.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class DialogClickListener implements View.OnClickListener {
    DialogClickListener(final ModifyDeviceFragment fragment, final MessageDialog d) {
        this.fragment = fragment;
        this.d = d;
    }

    public void onClick(View v) {
        // Because of this check, a repeated click after the dialog has closed does nothing.
        if (this.d.isShowing()) {
            this.d.dismiss();
        }
    }

    final ModifyDeviceFragment fragment;
    final MessageDialog d;
}
