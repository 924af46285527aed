/*
 * Polls the panel's scroll position at 5 ms intervals after SlidePanelTouchListener posts a check.
 * When the scroll Y equals the value recorded on the previous poll, it calls the listener's
 * settleScroll. Otherwise it records the new value and schedules another check.
 */
package com.talrivex.res.gismap.activity.baidu;

import android.os.Handler;
import android.os.Message;

class ScrollSettleHandler extends Handler
{
    final SlidePanelTouchListener listener;

    ScrollSettleHandler(SlidePanelTouchListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        // Messages with any other what are ignored, so only scrollCheckWhat drives the polling
        // loop.
        if (msg.what == this.listener.scrollCheckWhat)
        {
            if (this.listener.lastScrollY == this.listener.activity.expandView
                .getScrollY())
            {
                this.listener.settleScroll();
            }
            else
            {
                this.listener.scrollHandler
                    .sendMessageDelayed(this.listener.scrollHandler
                        .obtainMessage(this.listener.scrollCheckWhat,
                            this.listener.activity.expandView), 5);
                this.listener.lastScrollY = this.listener.activity.expandView
                    .getScrollY();
            }
        }

    }
}
