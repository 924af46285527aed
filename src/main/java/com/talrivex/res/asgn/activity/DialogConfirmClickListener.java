/*
 * Closes the result dialog on click and ends the activity only when the dialog's message is the
 * success text.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class DialogConfirmClickListener implements View.OnClickListener {
    final ResAsgn4FTTBActivity activity;

    final MessageDialog loadingDialog;

    final String message;

    DialogConfirmClickListener(ResAsgn4FTTBActivity activity, MessageDialog loadingDialog, String message) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        loadingDialog.dismiss();
        // The message must be "回单成功!" (case ignored); any other text, such as an error message,
        // only dismisses the dialog.
        if ("回单成功!".equalsIgnoreCase(message)) {
            activity.finish();
        }
    }
}
