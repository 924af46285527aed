package com.esri.android.map.popup;

interface Popup$InternalPopupListener {
	/**
	 * Called only when the edit mode actually changes, with the new value.
	 */
	public void onChangedEditMode(boolean editMode);
}
