/*
 * Calls owner.refreshListener.onRefresh() for message 1, which RmsPullRefreshTask sends only when
 * that listener is non-null. The callback runs on the thread whose Looper this handler was built
 * on.
 */
package com.talrivex.ui.view;

import android.os.Handler;
import android.os.Message;

/**
 * 下拉刷新处理器。
 * 
 */
class RmsPullRefreshHandler extends Handler {
    /**
     * 要关联的视图。
     */
    final RmsPullToRefreshView owner;

    /**
     * 唯一的构造函数。
     * @param refreshView 指定要关联的视图。
     */
    RmsPullRefreshHandler(RmsPullToRefreshView refreshView) {
        super();
        owner = refreshView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (1 == msg.what) {
            owner.refreshListener.onRefresh();
        }
    }
}
