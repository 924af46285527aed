/*
 * Handler that keeps a PrintQueryPage reference; handleMessage only passes each message on to the
 * base Handler.
 */
package com.talrivex.res.check.device;

import android.os.Handler;
import android.os.Message;

class ResultAdapter extends Handler {
    final PrintQueryPage owner;

    ResultAdapter(PrintQueryPage owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
    }
}
