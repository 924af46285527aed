/*
 * Calls the owning view's refresh listener when message 1 arrives, running it on the looper thread
 * the handler was created on.
 */
package com.talrivex.res.asgn.view;

import android.os.Handler;
import android.os.Message;

/**
 * 下拉刷新显示handler
 */
class RefreshHandler extends Handler {
	final RefreshableView refreshView;

	RefreshHandler(RefreshableView view) {
		refreshView = view;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (1 == msg.what) {
			refreshView.listener.onRefresh();
		}
	}

}
