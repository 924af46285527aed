package com.talrivex.ui.view;

/**
 * The interface for ScrollView to call the outside code
 * 
 * 
 */
public interface RefreshScrollCallback {

	void onRefresh();

	/**
	 * Arguments are the new and old horizontal and vertical scroll positions.
	 */
	void onScroll(int l, int t, int oldl, int oldt);

}
