/*
 * Each message it receives, whatever its what code, sets the static HomeActivity.isExit flag back
 * to false on this handler's thread.
 */
package com.talrivex.framework.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 重置退出标志的handler
 */
class HomeExitResetHandler extends Handler {
    final HomeActivity activity;

    HomeExitResetHandler(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        HomeActivity.isExit = false;
    }
}
