/*
 * Callback for a tap on a swipe-menu item; returning true keeps the menu open.
 */
package com.talrivex.ui.layout.widget;

import com.talrivex.ui.view.swipemenulistview.SwipeMenu;

public interface OnSwipeMenuItemClickListener {
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index);
}
