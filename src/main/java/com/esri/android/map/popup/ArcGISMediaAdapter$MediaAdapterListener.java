package com.esri.android.map.popup;

/**
 * A listener that is notified when there is no media to display.
 */
interface ArcGISMediaAdapter$MediaAdapterListener {

	/**
	 * Called when there is no media to display
	 */
	void onNoMediaToDisplay();
}
