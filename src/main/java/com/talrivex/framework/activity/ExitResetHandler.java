/*
 * Each message it receives, whatever its what code, resets the static FuncNavActivity.isExiting
 * flag to false on this handler's looper thread.
 */
package com.talrivex.framework.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 重置退出标志的handler
 */
class ExitResetHandler extends Handler {
    final FuncNavActivity activity;

    ExitResetHandler(FuncNavActivity funcNavActivity) {
        activity = funcNavActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        FuncNavActivity.isExiting = false;
    }
}
