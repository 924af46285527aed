/*
 * Forwards a tap on the order information refresh button to the presenter's refresh and keeps no
 * state of its own.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

/**
 * 占用接收-工单信息 - 刷新按钮：
 */
class TerminalReceiveRefreshClickListener implements View.OnClickListener {

    final TerminalReceiveActivity activity;

    TerminalReceiveRefreshClickListener(TerminalReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mTerminalReceivePresenter.refresh();
    }
}
