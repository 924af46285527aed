package com.esri.android.map.popup;

/**
 * Set on a Popup through setPopupListener. Each popup holds one listener, and setting another
 * replaces it.
 */
public interface Popup$PopupListener {
	/**
	 * Will be called when the Popup has been modified
	 */
    public void onPopupModified();
    /**
     * Will be called if the validity of the Popup changes
     * @param popupvalid true if the Popup is valid
     */
    public void onPopupValidityChanged(boolean popupvalid);

}
