package com.esri.android.map.popup;

class PopupContainer$CurrentPopupRunnable implements Runnable {
	final PopupContainer container;
	final int index;
	final boolean visible;

	PopupContainer$CurrentPopupRunnable(PopupContainer container,int index, boolean visible) {
		this.container = container;
		this.index = index;
		this.visible = visible;
	}

	@Override
	public void run() {
		// visible carries the autoSelect flag from setCurrentPopup.
		container.containerView.setCurrentPopup(index, visible);
	}

}
