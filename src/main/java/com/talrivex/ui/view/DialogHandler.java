package com.talrivex.ui.view;

import android.os.Handler;
import android.os.Message;

/**
 * Ends the message loop that ConfirmDialog.show runs while the dialog is open: message 0 throws,
 * and show catches the exception and returns the result.
 */
class DialogHandler extends Handler {

    final ConfirmDialog dialog;

    DialogHandler(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            throw new RuntimeException("ConfirmDialog closed");
        }
    }
}
