package com.talrivex.res.asgn.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the given dialog only. Unlike GpsInputCancelClickListener, it resets nothing on the
 * fragment.
 */
class DialogCancelClickListener2 implements View.OnClickListener {
    final WoList4HBFragment fragment;
    final Dialog dialog;

    DialogCancelClickListener2(WoList4HBFragment fragment, Dialog dialog) {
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
