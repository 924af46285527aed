package com.talrivex.ui.view;

/**
 * The interface for MyMapView to call the outside code when the page changes.
 * 
 * 
 */
public interface PageCallback {

	/**
	 * Called when a new page is shown.
	 */
	void onPageChanged(int index, int total);
}
