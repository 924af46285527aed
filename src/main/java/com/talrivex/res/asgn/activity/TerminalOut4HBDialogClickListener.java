/*
 * Handles a button of the fragment's message dialog, choosing the action by the index fixed at
 * construction. Index 1 dismisses the dialog, and any other index does nothing.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

/**
 * 弹出框
 */
class TerminalOut4HBDialogClickListener implements View.OnClickListener {

    final TerminalOut4HBFragment fragment;
    final int index;
    final MessageDialog dialog;

    TerminalOut4HBDialogClickListener(TerminalOut4HBFragment fragment, int index, MessageDialog dialog) {
        this.fragment = fragment;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (0 == index) {
            // no action for index 0
        } else if (1 == index) {
            dialog.dismiss();
        }
    }
}
