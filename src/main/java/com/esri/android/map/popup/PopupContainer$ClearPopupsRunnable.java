package com.esri.android.map.popup;

class PopupContainer$ClearPopupsRunnable implements Runnable {
	final PopupContainer container;

	PopupContainer$ClearPopupsRunnable(PopupContainer container){
		this.container = container;
	}
	@Override
	public void run() {
		// The model is emptied before the pager refreshes, so destroyItem finds no popups and
		// skips releaseView.
		container.adapter.clearPopups();
		if (!container.listeners.isEmpty()) {
			for (PopupContainer$PopupContainerListener listener : container.listeners) {
				listener.onAllPopupsRemoved();
			}			
		}
		container.adapter.notifyDataSetChanged();
	}

}
