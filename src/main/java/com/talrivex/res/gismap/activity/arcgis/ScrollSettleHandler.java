/*
 * Polls the scroll view every 5 ms, using messages tagged with the touch listener's
 * scrollCheckWhat, and compares scrollY with the last sample. When two samples match it calls
 * onScrollSettled; otherwise it reposts through the listener's handler and stores the new value in
 * the listener's lastScrollY.
 */
package com.talrivex.res.gismap.activity.arcgis;

import android.os.Handler;
import android.os.Message;

/**
 * 检测滚动是否停止的Handler
 */
class ScrollSettleHandler extends Handler {

    final ScrollTouchListener touchListener;

    /**
     * 构造方法
     * 
     * @param listener 触摸监听器
     */
    ScrollSettleHandler(ScrollTouchListener listener) {
        touchListener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == touchListener.scrollCheckWhat) {
            if (touchListener.lastScrollY == touchListener.activity.scrollView.getScrollY()) {
                touchListener.onScrollSettled();
            } else {
                touchListener.handler.sendMessageDelayed(touchListener.handler.obtainMessage(touchListener.scrollCheckWhat,
                    touchListener.activity.scrollView), 5);
                touchListener.lastScrollY = touchListener.activity.scrollView.getScrollY();
            }
        }
    }

}
