/*
 * Closes the result message dialog. When the stored resultKey is "0", it first sets RESULT_OK and
 * finishes the activity so the caller receives success.
 */
package com.talrivex.res.check.activity;

import android.app.Activity;
import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class FrameQueryResultDialogListener implements View.OnClickListener {

    final FrameQueryResultHandler parent;

    final String resultKey;

    final MessageDialog dialog;

    FrameQueryResultDialogListener(FrameQueryResultHandler frameQueryResultHandler, String k, MessageDialog msgDialog) {
        this.parent = frameQueryResultHandler;
        this.resultKey = k;
        this.dialog = msgDialog;
    }

    @Override
    public void onClick(View v) {
        // The literal comes first, so a null key just closes the dialog.
        if ("0".equalsIgnoreCase(resultKey)) {
            parent.activity.setResult(Activity.RESULT_OK);
            parent.activity.finish();
        }
        // The dialog is dismissed on every click, success or not.
        dialog.dismiss();
    }
    
}
