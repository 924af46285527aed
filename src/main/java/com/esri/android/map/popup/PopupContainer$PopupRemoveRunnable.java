package com.esri.android.map.popup;

class PopupContainer$PopupRemoveRunnable implements Runnable {
	final PopupContainer container;
	final Popup popup;
	
	PopupContainer$PopupRemoveRunnable(PopupContainer container,Popup popup){
		this.container = container;
		this.popup = popup;
	}
	@Override
	public void run() {
		// Removes the first equal entry. Listeners are notified even if the popup was not in the
		// container.
		container.adapter.removePopup(popup);
		if (!container.listeners.isEmpty()) {
			for (PopupContainer$PopupContainerListener listener : container.listeners) {
				listener.onPopupRemoved(popup);
			}
		}
		container.adapter.notifyDataSetChanged();
	}

}
