/*
 * When a touch goes down outside the focused edit field, this clears that field's focus. It
 * compares the raw screen position of the touch against the field's bounds moved to screen
 * coordinates. The touch is never consumed, so the views underneath still receive it.
 */
package com.talrivex.ui.activity;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 标识界面触摸事件.
 */
class MarkTouchListener implements View.OnTouchListener
{

    /**
     * The Mark activity.
     */
    private final MarkActivity activity;

    /**
     * Instantiates a new Mark touch listener.
     *
     * @param markActivity the mark activity
     */
    MarkTouchListener(MarkActivity markActivity)
    {
        this.activity = markActivity;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Only the down event is checked; move and up events pass straight through.
        if (event.getAction()== MotionEvent.ACTION_DOWN)
        {
            int x=(int)event.getRawX();
            int y=(int)event.getRawY();
            View focuseView;
            Rect rect;
            // This is skipped when the content view is missing, is not a ViewGroup, or
            // getFocusedChild2Et returns null.
            if (this.activity.mContentView != null
                    && this.activity.mContentView instanceof ViewGroup
                    && (focuseView = this.activity.getFocusedChild2Et((ViewGroup) this.activity.mContentView)) != null)
            {
                rect = new Rect();
                // getDrawingRect gives the view's own coordinates, so offsetTo moves the rect to
                // the view's screen position to match the raw touch point; for example, a 200x60
                // field at screen position (40, 300) covers x 40 to 240 and y 300 to 360.
                focuseView.getDrawingRect(rect);
                int[] location = new int[2];
                focuseView.getLocationOnScreen(location);
                rect.offsetTo(location[0], location[1]);
                if (!rect.contains(x, y))
                {
                    focuseView.clearFocus();
                }
            }
        }
        return false;
    }
}
