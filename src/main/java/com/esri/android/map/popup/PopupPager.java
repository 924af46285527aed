package com.esri.android.map.popup;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be turned off.
 * 
 */
class PopupPager extends ViewPager {

	final PopupContainerView container;
	private PageChangeRelay pageListener;

	public PopupPager(PopupContainerView container, Context context, PageChangeRelay pageRelay) {
		super(context);
		
		this.container = container;
		this.pageListener = pageRelay;
		// Calls super so the relay itself is registered. The override below would make the relay
		// forward to itself.
		super.setOnPageChangeListener(pageRelay);
	}

	private boolean swipeEnabled = true;

	public void setSwipeEnabled(boolean enabled) {
		this.swipeEnabled = enabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// While swiping is off, touches are never intercepted or consumed here, so child views
		// still get them.
		return swipeEnabled ? super.onInterceptTouchEvent(event) : false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return swipeEnabled ? super.onTouchEvent(ev) : false;
	}

	/**
	 * The relay stays registered with the pager; the given listener is
	 * passed on to the relay instead.
	 */
	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
		this.pageListener.setListener(onPageChangeListener);
	}

}
