/*
 * Drives the slide-up results panel from finger drags. The activity's requestCount tracks the drag
 * distance while the scroll view follows the finger. On release the view snaps to scrollY 0 with
 * expandPanel, or to panelHeight with collapsePanel; pendingPanelScroll records which one (true at
 * panelHeight). The activity's screenSize.y is reused to hold the last raw touch Y. Snapping to
 * panelHeight with scrollTo also starts the ScrollSettleHandler polling loop.
 */
package com.talrivex.res.gismap.activity.arcgis;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滚动触摸监听器
 */
class ScrollTouchListener implements View.OnTouchListener {

    final NearbyMapArcgisBaseActivity activity;
    int                               lastScrollY;
    int                               scrollCheckWhat;
    Handler                           handler;

    /**
     * 构造方法
     * 
     * @param activity 地图页面对象
     */
    ScrollTouchListener(NearbyMapArcgisBaseActivity activity) {
        this.activity = activity;
        this.lastScrollY = 0;
        // Message code shared with ScrollSettleHandler; only messages with this what value are
        // treated as settle checks.
        this.scrollCheckWhat = -9983761;
        this.handler = new ScrollSettleHandler(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int curY;
        int distance;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // requestCount is reset here and becomes the signed total drag since ACTION_DOWN,
                // positive when the finger moves down.
                activity.screenSize.y = (int) event.getRawY();
                activity.requestCount = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                curY = (int) event.getRawY();
                distance = curY - activity.screenSize.y;
                activity.screenSize.y = curY;
                activity.requestCount += distance;
                // 往上滑动时可以随手指拉上拉下
                if (activity.pendingPanelScroll || distance <= 0) {
                    activity.scrollView.scrollBy(0, -distance);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A total drag under 10 px either way counts as a tap and toggles between the two
                // snap positions.
                if (activity.requestCount < 10 && activity.requestCount > -10) {
                    // 移动距离很小时切换面板状态
                    if (!activity.pendingPanelScroll) {
                        activity.scrollView.scrollTo(0, activity.panelHeight);
                        handler.sendMessageDelayed(handler.obtainMessage(scrollCheckWhat, v), 5);
                        activity.pendingPanelScroll = true;
                        activity.collapsePanel();
                    } else {
                        activity.scrollView.scrollTo(0, 0);
                        activity.expandPanel();
                        activity.pendingPanelScroll = false;
                    }
                } else if (activity.requestCount > 0) {
                    if (activity.pendingPanelScroll) {
                        // A downward drag of more than 300 px from panelHeight jumps to 0 and
                        // expands. A shorter one, for example 120 px, smooth-scrolls back to
                        // panelHeight.
                        if (300 < activity.requestCount) {
                            activity.scrollView.scrollTo(0, 0);
                            activity.expandPanel();
                            activity.pendingPanelScroll = false;
                        } else {
                            activity.scrollView.smoothScrollTo(0, activity.panelHeight);
                            activity.collapsePanel();
                            activity.pendingPanelScroll = true;
                        }
                    } else {
                        // A downward drag while at 0 smooth-scrolls back to 0 and stays expanded.
                        activity.scrollView.smoothScrollTo(0, 0);
                        activity.expandPanel();
                        activity.pendingPanelScroll = false;
                    }
                } else {
                    if (!activity.pendingPanelScroll) {
                        // An upward drag beyond -300 px from 0 snaps to panelHeight and collapses.
                        // A shorter one returns to 0 and stays expanded.
                        if (-300 > activity.requestCount) {
                            activity.scrollView.scrollTo(0, activity.panelHeight);
                            // This message carries no obj, unlike the tap case, which passes the
                            // view. The handler reads activity.scrollView directly, so obj is not
                            // used either way.
                            handler.sendMessageDelayed(handler.obtainMessage(scrollCheckWhat), 5);
                            activity.pendingPanelScroll = true;
                            activity.collapsePanel();
                        } else {
                            activity.scrollView.scrollTo(0, 0);
                            activity.expandPanel();
                            activity.pendingPanelScroll = false;
                        }
                    } else {
                        // An upward drag while already at panelHeight settles there again without
                        // calling collapsePanel or starting the settle check.
                        activity.scrollView.smoothScrollTo(0, activity.panelHeight);
                        activity.pendingPanelScroll = true;
                    }
                }
                break;
        }
        // Returning true consumes every touch event, including actions not handled above.
        return true;
    }

    /**
     * 滚动停止后调用
     */
    final void onScrollSettled() {
    }
}
