package com.talrivex.ui.view;

/**
 * The interface to pass text to the outside code
 * 
 */
public interface TextCallback {

	/**
	 * Called with the current text.
	 */
	void onTextChanged(CharSequence text);
}
