/*
 * On click, dismisses the given MessageDialog and then finishes SplashActivity, so the dialog is
 * closed before the screen showing it goes away.
 */
package com.talrivex.app.activity;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class SplashDialogCloseListener implements View.OnClickListener {

    final SplashActivity activity;
    final MessageDialog dialog;

    SplashDialogCloseListener(SplashActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
