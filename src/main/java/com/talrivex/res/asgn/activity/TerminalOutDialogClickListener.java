/*
 * Handles a dialog button by the index fixed at construction. Index 0 finishes the whole activity,
 * index 1 only dismisses the dialog, and any other index does nothing.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

/**
 * 弹出框回调
 */
class TerminalOutDialogClickListener implements View.OnClickListener {

    final TerminalOutActivity activity;
    final int index;
    final MessageDialog dialog;

    TerminalOutDialogClickListener(TerminalOutActivity activity, int index, MessageDialog dialog) {
        this.activity = activity;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (0 == index) {
            activity.finish();
        } else if (1 == index) {
            dialog.dismiss();
        }
    }
}
