/*
 * Keeps the business activity and hands each message it receives to the base Handler
 * implementation, acting on none itself.
 */
package com.talrivex.res.asgn.activity;

import android.os.Handler;
import android.os.Message;

class WoCBSSBusiHandler extends Handler {

    WoCBSSBusiHandler(WoCBSSBusiActivity woCBSSBusiActivity) {
        this.activity = woCBSSBusiActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

    }

    private WoCBSSBusiActivity activity;
}
