/*
 * Polls the panel's scroll position every 5 ms: when Y matches the last reading it calls
 * onScrollStopped; otherwise it records Y and posts the next check. Only messages tagged with
 * scrollCheckWhat are handled.
 */
package com.talrivex.res.gismap.activity.base;

import android.os.Handler;
import android.os.Message;

/**
 @ClassName: ScrollCheckHandler
 @Description: 轮询面板的滚动位置，滚动停止后通知监听器
*/
class ScrollCheckHandler extends Handler {

	final PanelDragTouchListener listener;

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		if (message.what == listener.scrollCheckWhat) {
			// lastScrollY starts at 0, so a first poll that reads 0 ends the polling at once.
			if (listener.lastScrollY == listener.activity.scrollView.getScrollY()) {
				listener.onScrollStopped();
			} else {
				Message message2 = listener.scrollHandler.obtainMessage(listener.scrollCheckWhat,
						listener.activity.scrollView);
				listener.scrollHandler.sendMessageDelayed(message2, 5L);
				listener.lastScrollY = listener.activity.scrollView.getScrollY();
			}
		}
	}

	ScrollCheckHandler(PanelDragTouchListener paneldragtouchlistener) {
		super();
		listener = paneldragtouchlistener;
	}
}
