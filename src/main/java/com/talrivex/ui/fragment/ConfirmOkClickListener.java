/*
 * Handles the positive button of the commit confirmation dialog: it calls the fragment's reqCommit
 * through the outer CommitConfirmClickListener and then dismisses the dialog.
 */
package com.talrivex.ui.fragment;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class ConfirmOkClickListener implements View.OnClickListener {
    final CommitConfirmClickListener parent;

    final MessageDialog dialog;

    ConfirmOkClickListener(CommitConfirmClickListener parent, MessageDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.parent.fragment.reqCommit();
        this.dialog.dismiss();
    }
}
