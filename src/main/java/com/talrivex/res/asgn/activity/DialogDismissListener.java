/*
 * Int-change listener that dismisses the dialog it was built with each time it is notified. The
 * reported old value is not used, and the fragment reference is held but not read.
 */
package com.talrivex.res.asgn.activity;

import android.app.Dialog;

import com.talrivex.ui.listener.IntChangeListener;

class DialogDismissListener implements IntChangeListener {
    final ResConfirmSXFragment fragment;
    final Dialog dialog;

    DialogDismissListener(ResConfirmSXFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onChanged(int oldValue) {
        this.dialog.dismiss();
    }
}
