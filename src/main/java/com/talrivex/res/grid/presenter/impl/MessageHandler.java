/*
 * Any message delivered to this Handler, whatever its what or data, makes the AddrMapPresenter
 * call showLocation on the thread of the handler's Looper.
 */
package com.talrivex.res.grid.presenter.impl;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {
    final AddrMapPresenter presenter;

    MessageHandler(AddrMapPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        this.presenter.showLocation();
    }
}
