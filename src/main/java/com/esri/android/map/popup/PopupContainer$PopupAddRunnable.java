package com.esri.android.map.popup;

class PopupContainer$PopupAddRunnable implements Runnable {
	final PopupContainer container;
	final Popup popup;

	PopupContainer$PopupAddRunnable(PopupContainer container, Popup popup){
		this.container= container;
		this.popup = popup;
		
	}
	@Override
	public void run() {
		
		// Listeners see the popup already in the model. The pager is notified only after all of
		// them have run.
		container.adapter.addPopup(popup);
		if (!container.listeners.isEmpty()) {
			for (PopupContainer$PopupContainerListener listener : container.listeners) {
				listener.onPopupAdded(popup);
			}
		}
		// The pager must be told after every model change, or its page count goes stale.
		container.adapter.notifyDataSetChanged();
		// Paging is disabled while the popup is in edit mode
		this.popup.setInternalPopupListener(new PopupContainer$PopupAddRunnable$EditModeListener(this));	
	}

}
