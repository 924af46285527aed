package com.talrivex.ui.view;

import android.view.MotionEvent;
import android.view.View;

import com.talrivex.ui.R;

/**
 * Turns horizontal swipes on the map's info panel into page flips. A leftward swipe of at least
 * 100 px shows the next page and a rightward one shows the previous page, keeping mapView.minIndex
 * in step. Every event is consumed.
 */
class MapPageSwipeListener implements View.OnTouchListener
{
    private MotionEvent downEvent;
    final MyMapView mapView;

    MapPageSwipeListener(MyMapView v)
    {
        mapView = v;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        switch (event.getAction())
        {
        case MotionEvent.ACTION_DOWN:
        {
            // The down event is copied with obtain because the system may reuse the event object
            // passed in. The copy keeps the start x for the UP comparison.
            downEvent = MotionEvent.obtain(event);
            break;
        }
        case MotionEvent.ACTION_UP:
        {
            // Swipes shorter than 100 px on x are ignored. For example, down at x=400 and up at
            // x=250 gives 150, and since 400 > 350 it counts as a move to the next page.
            if (Math.abs(downEvent.getX() - event.getX()) < 100)
            {
                // Too short to count as a swipe
            }
            else if (downEvent.getX() > event.getX() + 100)
            {
                // move to next
                mapView.infoFlipper.setInAnimation(
                        mapView.getContext(), R.anim.push_left_in);
                // The animations are set before the bounds check, so they stay set even when the
                // page does not change.
                mapView.infoFlipper.setOutAnimation(
                        mapView.getContext(), R.anim.push_left_out);
                // With maxIndex 5, the next page is blocked once minIndex reaches 4; a toast is
                // shown instead.
                if (mapView.minIndex >= (mapView.maxIndex - 1))
                {
                    AlertDialog.makeToast(mapView.getContext(),
                            AlertDialog.MsgType.INFO, "\u5df2\u7ecf\u662f\u6700\u540e\u4e00\u9875").show();
                }
                else
                {
                    mapView.infoFlipper.showNext();
                    // The index follows the flipper; it is reported only when levelListener is set.
                    mapView.minIndex++;
                    if (mapView.levelListener != null)
                    {
                        mapView.levelListener
                                .onPageChanged(0,
                                        mapView.minIndex);
                    }
                }
            }
            else if (downEvent.getX() < event.getX() + 100)
            {
                // move to pre
                mapView.infoFlipper.setInAnimation(
                        mapView.getContext(), R.anim.push_right_in);
                mapView.infoFlipper.setOutAnimation(
                        mapView.getContext(), R.anim.push_right_out);
                // Paging back stops at index 0 and shows a toast instead.
                if (mapView.minIndex == 0)
                {
                    AlertDialog.makeToast(mapView.getContext(),
                            AlertDialog.MsgType.INFO, "\u5df2\u7ecf\u662f\u7b2c\u4e00\u9875").show();
                }
                else
                {
                    mapView.infoFlipper.showPrevious();
                    mapView.minIndex--;
                    if (mapView.levelListener != null)
                    {
                        mapView.levelListener
                                .onPageChanged(0,
                                        mapView.minIndex);
                    }
                }
            }
            break;
        }

        // A cancelled gesture drops the stored down event.
        case MotionEvent.ACTION_CANCEL:
        {
            downEvent = null;
            break;
        }

        default:
            break;
        }
        // since we have consumed the event, return true after case statement
        return true;
    }
}
