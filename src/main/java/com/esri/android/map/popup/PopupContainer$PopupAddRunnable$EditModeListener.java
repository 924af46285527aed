package com.esri.android.map.popup;

class PopupContainer$PopupAddRunnable$EditModeListener implements Popup$InternalPopupListener {
	final PopupContainer$PopupAddRunnable runnable;

	PopupContainer$PopupAddRunnable$EditModeListener(PopupContainer$PopupAddRunnable runnable){
		this.runnable = runnable;
	}
	@Override
	public void onChangedEditMode(boolean editMode) {
		// Paging is turned off while editing and back on when edit mode ends.
		runnable.container.containerView.pager.setPagingEnabled(!editMode);
		
	}

}
