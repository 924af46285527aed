package com.talrivex.res.asgn.activity;

import android.os.Handler;
import android.os.Message;

/**
 * The fragment's message handler (mHandler). PositionTimerTask posts message 1 a second after 回单
 * started locating: locating stops and the receipt goes out with the position LocationReceiver kept.
 */
class MapClickListener extends Handler {
    final ResConfirmSXFragment fragment;

    MapClickListener(ResConfirmSXFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (1 == msg.what) {
            fragment.stopLocation();
            fragment.receiptReq();
        }
    }
}
