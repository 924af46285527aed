package com.talrivex.ui.view;

import android.view.View;

/**
 * The interface for a View to call the outside code
 * 
 */
public interface ViewClickCallback {
	/**
	 * Called with the view that was clicked.
	 */
	void onViewClicked(View view);

}
