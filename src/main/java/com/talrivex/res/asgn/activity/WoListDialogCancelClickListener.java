/*
 * Cancel button that closes the dialog given at construction if it is showing; unlike the GPS
 * cancel listener, it clears no fragment state.
 */
package com.talrivex.res.asgn.activity;

import android.app.Dialog;
import android.view.View;

class WoListDialogCancelClickListener implements View.OnClickListener {
    final WoList4HBFragment fragment;
    final Dialog dialog;

    WoListDialogCancelClickListener(WoList4HBFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
