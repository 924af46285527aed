/*
 * Routes a tap on the back button to the activity's onBackPressed, so it behaves like the system
 * back key.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

/**
 * 占用接收-ONT - 返回按钮：
 */
class TerminalReceiveBackClickListener implements View.OnClickListener {

    final TerminalReceiveActivity activity;

    TerminalReceiveBackClickListener(TerminalReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
