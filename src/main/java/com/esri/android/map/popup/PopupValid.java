package com.esri.android.map.popup;

/**
 * Popup Valid
 * 
 */
public interface PopupValid {

	/**
	 * Validates user input. Returns <code>true</code> if valid, 
	 * <code>false</code> otherwise. 
	 * 
	 * @return true if user input is valid
	 * 
	 */
	boolean isValid();
}
