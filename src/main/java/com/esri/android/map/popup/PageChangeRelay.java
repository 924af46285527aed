/*
 * Forwards every ViewPager page-change callback to a listener that can be swapped at any time. The
 * pager keeps this relay as its one registered listener, and each callback is dropped while no
 * target is set.
 */
package com.esri.android.map.popup;

import android.support.v4.view.ViewPager;

/**
 * This is a relay to propagate page change from the internal interface to external interface
 * 
 *
 */
abstract class PageChangeRelay implements ViewPager.OnPageChangeListener {

	/**
	 * Target of the forwarded callbacks. It is null until setListener is called, and each callback
	 * checks it before forwarding.
	 */
	ViewPager.OnPageChangeListener listener;

	void setListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null)
			listener.onPageScrollStateChanged(state);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		if (listener != null)
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageSelected(int position) {
		if (listener != null)
			listener.onPageSelected(position);
	}

}
