/*
 * A ScrollView that reports every change of scroll position to an optional OnRectChangeListener
 * set by setOnScrollChangedListeneer, and that never reports its touch handling as consuming an
 * event.
 */
package com.talrivex.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/** 带滑动监听器的ScrollExpendView */
public class ScrollExpendView extends ScrollView
{
    private OnRectChangeListener scrollListener;
    
    public ScrollExpendView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public ScrollExpendView(final Context context)
    {
        super(context);
    }
    
    public ScrollExpendView(final Context context, final AttributeSet attrs,
            final int defStyle)
    {
        super(context, attrs, defStyle);
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // The superclass still processes the event, but false is always returned, so this view
        // never takes a gesture away from its children.
        super.onInterceptTouchEvent(ev);
        return false;
    }
    
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener is optional; with none set, scroll changes are simply not reported.
        if (scrollListener != null)
            scrollListener.onRectChanged(l, t, oldl, oldt);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        // Scrolling still runs in the superclass, but false is returned, which tells the caller
        // the event was not consumed.
        super.onTouchEvent(ev);
        return false;
    }
    
    public void setOnScrollChangedListeneer(
            OnRectChangeListener scrollListener)
    {
        this.scrollListener = scrollListener;
    }
}
