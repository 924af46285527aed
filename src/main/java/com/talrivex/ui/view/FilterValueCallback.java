package com.talrivex.ui.view;

/**
 * The interface to pass the chosen filter label, value and index to the
 * outside code.
 * 
 * 
 */
public interface FilterValueCallback {

	/**
	 * index is the position of the filter within its group.
	 */
	void onValueChosen(String label, String value, int index);
}
