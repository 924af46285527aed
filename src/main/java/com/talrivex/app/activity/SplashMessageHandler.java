/*
 * Handles SplashActivity's messages on this handler's thread. what 1 requests authentication with
 * the activity's current token, and what 2 or any other value does nothing.
 */
package com.talrivex.app.activity;

import android.os.Handler;
import android.os.Message;

class SplashMessageHandler extends Handler {

    final SplashActivity activity;

    SplashMessageHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            // The token is read from the activity when the message is handled, not when it was
            // posted.
            activity.requestAuth(activity.token);
        } else if (msg.what == 2) {
            return;
        }
    }
}
