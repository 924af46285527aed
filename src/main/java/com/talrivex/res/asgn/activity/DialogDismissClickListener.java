/*
 * Click handler that closes the fragment's shared mDialog. The null and isShowing checks make a
 * click before the dialog exists, or a repeated click, do nothing.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final ResConfirmSXFragment fragment;

    DialogDismissClickListener(ResConfirmSXFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.mDialog != null && fragment.mDialog.isShowing()) {
            fragment.mDialog.dismiss();
        }

    }
}
