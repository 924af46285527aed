/*
 * ViewPager whose swipe paging can be switched off. While scrollable is false, both touch hooks
 * return false without calling the superclass, so swipes neither intercept nor move pages.
 * Programmatic page changes still go through ViewPager as usual.
 */
package com.talrivex.ui.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class UIViewPager extends ViewPager
{
    /**
     * Starts true, so the pager behaves like a normal ViewPager until setScrollable(false) is
     * called.
     */
    private boolean scrollable = true;
    
    public UIViewPager(Context context)
    {
        super(context);
    }
    
    public UIViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public boolean isScrollable()
    {
        return scrollable;
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        // Returning false here lets child views keep every touch while paging is disabled.
        return scrollable ? super.onInterceptTouchEvent(event) : false;
    }
    
    
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        return scrollable ? super.onTouchEvent(event) : false;
    }
    
    public void setScrollable(boolean scrollable)
    {
        this.scrollable = scrollable;
    }
    
    
}
