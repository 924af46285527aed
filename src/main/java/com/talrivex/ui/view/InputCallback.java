package com.talrivex.ui.view;

/**
 * The interface for EditText to call the outside code
 * 
 */
public interface InputCallback {

	/**
	 * Called with the current input.
	 */
	void onInput(CharSequence cs);
}
