/*
 * Lets the finger drag the info panel by scrolling expandView, and on release snaps it to scroll 0
 * or to panelHeight. Scroll 0 is followed by expandPanel and panelExpanded=false; panelHeight
 * usually by collapsePanel and panelExpanded=true. The activity's screenPoint.y and dragOffset
 * carry the last raw Y and the net drag between events. Some snaps start a ScrollSettleHandler
 * poll that waits for the scroll to stop.
 */
package com.talrivex.res.gismap.activity.baidu;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

class SlidePanelTouchListener implements View.OnTouchListener
{
    final NearbyMapBaseActivity activity;
    /**
     * The scroll Y seen on the previous poll, which the handler compares with the current one.
     */
    int lastScrollY;
    // message id used to poll the scroll position until it stops changing
    int scrollCheckWhat;
    Handler scrollHandler;

    SlidePanelTouchListener(NearbyMapBaseActivity activity)
    {
        this.activity = activity;
        this.lastScrollY = 0;
        // The handler acts only on messages whose what equals this value.
        this.scrollCheckWhat = -9983761;
        this.scrollHandler = new ScrollSettleHandler(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates keep the delta correct while the panel itself moves under
                // the finger.
                activity.screenPoint.y = (int)event.getRawY();
                activity.dragOffset = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                int y = (int)event.getRawY();
                // d is the change since the last event. Moving from raw Y 500 to 480 gives d=-20,
                // and scrollBy(0, 20) moves the content up with the finger.
                int d = y - activity.screenPoint.y;
                activity.screenPoint.y = y;
                activity.dragOffset += d;
                // While panelExpanded is false, downward moves are still added to dragOffset but
                // are not scrolled.
                if (!activity.panelExpanded && d > 0)
                {
                    break;
                }
                activity.expandView.scrollBy(0, -d);
                break;
            case MotionEvent.ACTION_UP:
                // A net drag within 9 pixels either way is treated as a tap and toggles between
                // the two positions.
                if (activity.dragOffset < 10 && activity.dragOffset > -10)
                {
                    if (activity.panelExpanded)
                    {
                        activity.expandView.scrollTo(0, 0);
                        activity.expandPanel();
                        activity.panelExpanded = false;
                    }
                    else
                    {
                        activity.expandView.scrollTo(0, activity.panelHeight);
                        this.scrollHandler
                            .sendMessageDelayed(
                                this.scrollHandler.obtainMessage(
                                    this.scrollCheckWhat, v), 5);
                        activity.panelExpanded = true;
                        activity.collapsePanel();
                    }
                }
                else if (activity.dragOffset > 0)
                {
                    if (activity.panelExpanded)
                    {
                        // With panelExpanded true, a downward drag of more than 300 pixels snaps
                        // to 0; a shorter drag springs back to panelHeight.
                        if (activity.dragOffset > 300)
                        {
                            activity.expandView.scrollTo(0, 0);
                            activity.expandPanel();
                            activity.panelExpanded = false;
                        }
                        else
                        {
                            activity.expandView.smoothScrollTo(0,
                                activity.panelHeight);
                            activity.collapsePanel();
                            activity.panelExpanded = true;
                        }
                    }
                    else
                    {
                        activity.expandView.smoothScrollTo(0, 0);
                        activity.expandPanel();
                        activity.panelExpanded = false;
                    }
                }
                else
                {
                    if (!activity.panelExpanded)
                    {
                        // Upward drags mirror this: with panelExpanded false, a dragOffset of -350
                        // snaps to panelHeight, while -200 returns to 0.
                        if (activity.dragOffset < -300)
                        {
                            activity.expandView.scrollTo(0,
                                activity.panelHeight);
                            // This message carries no view; the handler reads expandView from the
                            // activity, so it needs none.
                            this.scrollHandler.sendMessageDelayed(
                                this.scrollHandler
                                    .obtainMessage(this.scrollCheckWhat), 5);
                            activity.panelExpanded = true;
                            activity.collapsePanel();
                        }
                        else
                        {
                            activity.expandView.scrollTo(0, 0);
                            activity.expandPanel();
                            activity.panelExpanded = false;
                        }
                    }
                    else
                    {
                        activity.expandView.smoothScrollTo(0,
                            activity.panelHeight);
                        activity.panelExpanded = true;
                    }
                }
                break;
        }
        // Every event is consumed, so the view's own touch handling never runs.
        return true;
    }

    /**
     * Called by ScrollSettleHandler once two consecutive polls see the same scroll Y.
     */
    final void settleScroll() {}
}
