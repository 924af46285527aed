/*
 * A ViewPager whose swiping can be switched off. While noScroll is true, both touch hooks return
 * false without calling ViewPager, so drags neither turn pages nor are taken from child views;
 * setCurrentItem still changes pages.
 */
package com.talrivex.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager
{
	
	/**
	 * Starts false, so the pager swipes normally until setNoScroll(true).
	 */
	private boolean noScroll = false;

	public NoScrollViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public NoScrollViewPager(Context context)
	{
		super(context);
	}
	
	@Override
	public void scrollTo(int x, int y)
	{
		super.scrollTo(x, y);
	}
	
	@Override
	public void setCurrentItem(int item)
	{
		super.setCurrentItem(item);
	}
	
	@Override
	public void setCurrentItem(int item, boolean smoothScroll)
	{
		super.setCurrentItem(item, smoothScroll);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		return noScroll? false: super.onInterceptTouchEvent(ev);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		return noScroll? false: super.onTouchEvent(ev);
	}
	
	public void setNoScroll(boolean noScroll)
	{
		this.noScroll = noScroll;
	}
	
}
