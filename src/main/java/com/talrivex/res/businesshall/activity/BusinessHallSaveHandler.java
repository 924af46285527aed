/*
 * Finishes a save on the looper of the thread that created this handler: a message with what 0
 * closes the progress dialog and then calls the activity's onSave, and other messages are ignored.
 */
package com.talrivex.res.businesshall.activity;

import android.os.Handler;
import android.os.Message;

class BusinessHallSaveHandler extends Handler {
    final AddBusinessHallFragmentActivity activity;

    BusinessHallSaveHandler(final AddBusinessHallFragmentActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.os.Handler#handleMessage(android.os.Message) */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            activity.mProgressDialog.dismiss();
            activity.onSave();
        }
    }
}
