/*
 * Handles the button of the success dialog by making the update form read-only. It disables the
 * fields inside mCountView and the mEdtUpdateInfo input, and greys out and disables the commit
 * button so the same correction cannot be sent again. It then closes the dialog, reaching the
 * fragment through the CommitResultListener that created it.
 */
package com.talrivex.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.talrivex.ui.R;
import com.talrivex.ui.view.MessageDialog;

class CommitSuccessClickListener implements View.OnClickListener {
    final CommitResultListener parent;

    final MessageDialog dialog;

    CommitSuccessClickListener(CommitResultListener parent, MessageDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // Lock the form once the correction has been committed
        this.parent.fragment.setEditable((ViewGroup) this.parent.fragment.mCountView, false);
        this.parent.fragment.mEdtUpdateInfo.setEnabled(false);
        this.parent.fragment.mBtnCommit.setBackgroundColor(this.parent.fragment.getResources().getColor(R.color.gray));
        this.parent.fragment.mBtnCommit.setEnabled(false);
        this.dialog.dismiss();
    }
}
