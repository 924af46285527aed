package com.talrivex.app.activity;

import android.os.Handler;
import android.os.Message;

import com.talrivex.ui.view.LoadingDialog;

/**
 * Handler of the entry activities: what 1, sent once the login is done, closes the loading dialog.
 */
class LoadingDismissHandler extends Handler {
    final LoadingDialog loadingDialog;

    LoadingDismissHandler(LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            loadingDialog.dismiss();
        }
    }
}
