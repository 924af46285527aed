package com.esri.android.map.popup;

/**
 *  The listener interface for the PopupContainer
 */
public interface PopupContainer$PopupContainerListener {
	/**
	 * Fired when the current popup is changed
	 * @param previous index of previous popup
	 * @param current index of current popup
	 */
	public void onCurrentPopupChanged(int previous, int current);

	/**
	 * Fired when a popup is removed from the container
	 * @param popup the popup which has been removed
	 */
	public void onPopupRemoved(Popup popup);

	/**
	 * Fired when a popup is added to the container
	 * @param popup the popup which has been added
	 */
	public void onPopupAdded(Popup popup);

	/**
	 * Fired when all popups are removed from the container
	 */
	public void onAllPopupsRemoved();

}
