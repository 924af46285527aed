/*
 * Sets the static FuncNavActivity.isExit flag back to false whenever any message arrives, whatever
 * its what value or contents.
 */
package com.talrivex.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 退出处理器
 */
class FuncNavExitHandler extends Handler {

    final private FuncNavActivity activity;

    public FuncNavExitHandler(FuncNavActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        FuncNavActivity.isExit = false;
    }
}
