/*
 * Each message, whatever its what code, resets the static LoginActivity.isExiting flag to false on
 * this handler's thread.
 */
package com.talrivex.framework.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 重置退出标志的handler
 */
class LoginResetHandler extends Handler {
    final LoginActivity activity;

    LoginResetHandler(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        LoginActivity.isExiting = false;
    }
}
