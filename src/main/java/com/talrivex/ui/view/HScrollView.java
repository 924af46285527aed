/*
 * Subclasses HorizontalScrollView to report events to an optional RefreshScrollCallback: onRefresh
 * after every layout pass, and onScroll with the new and old offsets on each scroll change.
 */
package com.talrivex.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class HScrollView extends HorizontalScrollView {

	private RefreshScrollCallback scrollListener;

	public HScrollView(Context context) {
		super(context);
	}

	public HScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public HScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	} 

	private void notifyLayout() {
		if (null != scrollListener)
			scrollListener.onRefresh();
	}
	
    @Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
    	super.onLayout(changed, left, top, right, bottom);
		// Runs after super.onLayout, so the callback sees the children already positioned.
		notifyLayout();
	}
    
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Until setScrollChangedListener is called, scroll changes are passed to no callback.
		if (null != scrollListener)
			scrollListener.onScroll(l, t, oldl, oldt);
	}

	public void setScrollChangedListener(RefreshScrollCallback callback) {
		scrollListener = callback;
	}
}
