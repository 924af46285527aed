package com.esri.android.map.popup;

/**
 * Popup Style has style properties like background color.
 * 
 */
public interface PopupStyle {

	/**
	 * An ARGB int, passed straight to View.setBackgroundColor.
	 */
	public int getPopupBackgroundColor();
	
	public void setPopupBackgroundColor(int color);

}
