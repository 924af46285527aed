package com.talrivex.ui.view;

/**
 * The interface for MyMapView to call the outside code when the map is
 * zoomed.
 * 
 * 
 */
public interface BoundsCallback {

	/**
	 * ZoomButtonListener passes old zoom, new zoom, minimum and maximum zoom.
	 */
	void onBoundsChanged(float left, float top, float right, float bottom);
}
