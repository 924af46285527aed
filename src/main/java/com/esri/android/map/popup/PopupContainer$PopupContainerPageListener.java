package com.esri.android.map.popup;

class PopupContainer$PopupContainerPageListener extends PopupContainerView$PageChangeRelay {
	final PopupContainer container;

	PopupContainer$PopupContainerPageListener(PopupContainer container){
		super();
		this.container = container;
	}
	
	@Override
	public void onPageSelected(int position) {
    	// Records the index before relaying, so anything the relay notifies already sees the new
    	// current index.
    	container.currentIndex = position;
    	super.onPageSelected(position);
    }
}
