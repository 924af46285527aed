package com.esri.android.map.popup;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

/**
 * This popup container view holds the popups.
 * Within this container view, it includes a {@link PopupPager}, which supports
 * swiping popups left or right.
 * 
 */
public class PopupContainerView extends LinearLayout {

	PopupPager pager = null;

	PopupContainerView(Context context,PageChangeRelay pageRelay) {
		super(context);
		
		// Initialize properties
        setBackgroundColor(0xff000000);
        setOrientation(VERTICAL);
        
        // Add pager
        pager = new PopupPager(this, context, pageRelay);
        // Weight 1 lets the pager take all spare height in the vertical container, even though its
        // own height is WRAP_CONTENT.
        addView(pager, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                1.0f));
        

	}

	/**
	 * disable swipe
	 */
	public void disableSwipe() {
		pager.setSwipeEnabled(false);
	}
	
	/**
	 * enable swipe
	 */
	public void enableSwipe() {
		pager.setSwipeEnabled(true);
	}

	public int getCurrentPopupIndex() {
		return pager.getCurrentItem();
	}

	public int getPopupCount() {
		// Requires an adapter to have been set on the pager first.
		return pager.getAdapter().getCount();
	}

	public void setCurrentPopup(int i, boolean smooth) {
		pager.setCurrentItem(i, smooth);
		
	}

	/**
	 * The pager keeps its relay registered and hands this listener to the relay, so this replaces
	 * any earlier listener.
	 */
	public void setOnPageChangelistener(ViewPager.OnPageChangeListener onPageChanged) {
		pager.setOnPageChangeListener(onPageChanged);
	}

	
}
