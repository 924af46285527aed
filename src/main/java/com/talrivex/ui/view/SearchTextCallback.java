package com.talrivex.ui.view;

/**
 * The interface for TextView to call the outside code
 * 
 * 
 */
public interface SearchTextCallback {

	/**
	 * Arguments follow the text-changed callback of a TextWatcher.
	 */
	void onTextChanged(CharSequence text, int start, int before, int count);
}
