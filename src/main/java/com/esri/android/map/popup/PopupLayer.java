package com.esri.android.map.popup;

import com.esri.core.map.Feature;

/**
 * PopupLayer is an interface that a layer can implement to tell what a
 * popup may do with a feature.
 *
 */

public interface PopupLayer {

	/**
	 * Returns true to allow popup to go to edit mode.
	 * Returns false to hide Edit button.
	 * @param g Feature
	 * @return boolean
	 */
	public boolean isPopupEditable(Feature g);


	/**
	 * Returns true to allow popup to delete geo element.
	 * Returns false to disallow deletion.
	 * @param g Feature
	 * @return boolean
	 */
	public boolean isPopupDeletable(Feature g);

	/**
	 * Returns true to allow geometry update.
	 * Returns false to disallow geometry update.
	 * @param g Feature
	 * @return boolean
	 */
	public boolean isPopupAllowGeometryUpdate(Feature g);

}
