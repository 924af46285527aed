package com.esri.android.map.popup;

/**
 * Implemented by edit views that can be flagged as needing a value before the popup counts as
 * valid.
 */
public interface ArcGISEditAttributesAdapter$Required {
	/**
	 * Returns whether the edit is required
	 * 
	 * @return true if the edit is required, otherwise false.
	 */
	boolean getRequiredState();

	/**
	 * Specifies whether the edit is required
	 * 
	 * @param required
	 *            true if the edit must be set a value otherwise false.
	 */
	void setRequiredState(boolean required);
}
