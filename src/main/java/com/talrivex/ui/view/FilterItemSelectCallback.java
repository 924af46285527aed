package com.talrivex.ui.view;

import android.view.View;

/**
 * The interface for FilterView to call the outside code when one of its option
 * is selected.
 * 
 * 
 */
public interface FilterItemSelectCallback {

	/**
	 * view is the FilterView that raised the selection.
	 */
	void onItemSelected(View view, String label, String value);
}
