/*
 * Closes a confirmation dialog on click. Mode 1 then goes on to the activity's soSign, and any
 * other mode only closes the dialog.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class ConfirmDialogClickListener implements View.OnClickListener
{

    final ResAsgn4NMActivity activity;

    final MessageDialog dialogView;

    final int mode;

    ConfirmDialogClickListener(ResAsgn4NMActivity activity, MessageDialog dialogView, int mode)
    {
        this.activity = activity;
        this.dialogView = dialogView;
        this.mode = mode;
    }

    @Override
    public void onClick(View v)
    {
        if (dialogView.isShowing())
        {
            dialogView.dismiss();
        }

        // Dismissal comes first, so the dialog is already gone before soSign starts.
        if (1 == mode)
        {
            activity.soSign();
        }
    }

}
