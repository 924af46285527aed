/*
 * Turns touches on the arrow handle into panel moves. While the finger moves, the listener
 * accumulates dragOffset and scrolls the panel along with it. On release it either scrolls to 0
 * and expands the pager, or scrolls to panelHeight and collapses the pager, depending on the
 * offset and on panelExpanded. Its touch state lives on the activity. Jumps to panelHeight also
 * start ScrollCheckHandler polling.
 */
package com.talrivex.res.gismap.activity.base;

import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

/**
 * @ClassName: PanelDragTouchListener
 * @Description: 地图滑动事件监听
*/
class PanelDragTouchListener implements View.OnTouchListener{
    final MapBaseActivity activity;

    /**
     * Scroll Y at the last poll; two equal readings in a row mean the scroll has stopped.
     */
    int lastScrollY;

    /**
     * Message code that tags scroll-check messages for ScrollCheckHandler.
     */
    int scrollCheckWhat;

    /**
     * The Handler is bound to the looper of the thread that constructs this listener.
     */
    Handler scrollHandler;

    PanelDragTouchListener(MapBaseActivity mapbaseactivity) {
        super();
        activity = mapbaseactivity;
        lastScrollY = 0;
        scrollCheckWhat = -9983761;
        scrollHandler = new ScrollCheckHandler(this);
    }

    /**
     * Returns true for every event, so the handle keeps receiving MOVE and UP after DOWN.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        int action = motionevent.getAction();
        // 保留上一次的触摸位置，用于计算拖动距离
        if (activity.touchPoint == null) {
            activity.touchPoint = new Point();
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activity.touchPoint.y = (int) motionevent.getRawY();
                activity.dragOffset = 0;
                break;

            case MotionEvent.ACTION_UP:
                // Net movement under 10 px either way counts as a tap and toggles the state; e.g.
                // an offset of 6 with panelExpanded true scrolls to 0 and expands the pager.
                if (activity.dragOffset < 10 && activity.dragOffset > -10) {
                    if (activity.panelExpanded) {
                        activity.scrollView.scrollTo(0, 0);
                        activity.expandPanel();
                        activity.panelExpanded = false;
                    } else {
                        activity.scrollView.scrollTo(0, activity.panelHeight);
                        Message message2 = scrollHandler.obtainMessage(
                                scrollCheckWhat, view);
                        // Starts polling 5 ms later, to detect when the scroll settles.
                        scrollHandler.sendMessageDelayed(message2, 5L);
                        activity.panelExpanded = true;
                        activity.collapsePanel();
                    }
                } else if (activity.dragOffset > 0) {
                    if (activity.panelExpanded) {
                        if (activity.dragOffset > 300) {
                            activity.scrollView.scrollTo(0, 0);
                            activity.expandPanel();
                            activity.panelExpanded = false;
                        } else {
                            activity.scrollView.smoothScrollTo(0,
                                    activity.panelHeight);
                            activity.collapsePanel();
                            activity.panelExpanded = true;
                        }
                    } else {
                        activity.scrollView.smoothScrollTo(0, 0);
                        activity.expandPanel();
                        activity.panelExpanded = false;
                    }
                } else if (!activity.panelExpanded) {
                    // An upward drag with panelExpanded false collapses only past -300 px; e.g.
                    // -350 collapses, while -120 snaps back to 0 and keeps the pager open.
                    if (activity.dragOffset < -300) {
                        activity.scrollView.scrollTo(0, activity.panelHeight);
                        Message message = scrollHandler.obtainMessage(scrollCheckWhat);
                        scrollHandler.sendMessageDelayed(message, 5L);
                        activity.panelExpanded = true;
                        activity.collapsePanel();
                    } else {
                        activity.scrollView.scrollTo(0, 0);
                        activity.expandPanel();
                        activity.panelExpanded = false;
                    }
                } else {
                    // An upward drag with panelExpanded true slides back to panelHeight without
                    // resizing the pager.
                    activity.scrollView.smoothScrollTo(0, activity.panelHeight);
                    activity.panelExpanded = true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // dy is positive when the finger moved down since the last event; touchPoint is
                // then advanced so that each move counts once.
                int dy = (int) motionevent.getRawY() - activity.touchPoint.y;
                activity.dragOffset = activity.dragOffset + dy;
                activity.touchPoint.y = (int) motionevent.getRawY();
                // The panel always follows upward moves, but follows downward moves only while
                // panelExpanded is true; scrollBy(-dy) moves the content with the finger.
                if (activity.panelExpanded || dy <= 0) {
                    activity.scrollView.scrollBy(0, -dy);
                }
                break;
        }
        return true;
    }

    final void onScrollStopped() {

    }

}
