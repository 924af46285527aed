package com.esri.android.map.popup;

/**
 * Implemented by popup views that can be set into edit mode.
 */
public interface PopupEditable {
	/**
	 * If newMode is true, set mode to edit mode If newMode is false, set mode
	 * to non-edit mode
	 * 
	 * @param newMode
	 *            - Edit mode
	 */
	public void setEditMode(boolean newMode);
}
