/*
 * Handler for the address query activity whose handleMessage only calls the base implementation,
 * so posted messages do nothing.
 */
package com.talrivex.ui.activity;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {
    final AddrQuery2BDActivity activity;

    MessageHandler(AddrQuery2BDActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
    }
}
