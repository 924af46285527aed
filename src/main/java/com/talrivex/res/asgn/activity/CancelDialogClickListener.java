/*
 * Keeps the activity and dialog it was built with. The isShowing check means a second click on an
 * already closed dialog does nothing.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

/**
 * Cancel button. It only closes the dialog if it is showing.
 */
class CancelDialogClickListener implements View.OnClickListener
{

    final ResAsgn4NMActivity activity;

    final MessageDialog dialogView;

    CancelDialogClickListener(ResAsgn4NMActivity activity, MessageDialog dialogView)
    {
        this.activity = activity;
        this.dialogView = dialogView;
    }

    @Override
    public void onClick(View v)
    {
        // No null check is made, so the dialog passed to the constructor must be non-null.
        if (dialogView.isShowing())
        {
            dialogView.dismiss();
        }
    }

}
