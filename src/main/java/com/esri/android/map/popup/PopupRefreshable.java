package com.esri.android.map.popup;

/**
 * PopupScrollView.refresh() calls this on any popup part view implementing it.
 */
public interface PopupRefreshable {

	/**
	 * refresh data display
	 */
	void refresh();

}
