package com.esri.android.map;

/**
 * Package-private callback for map animation progress and completion.
 */
interface MapAnimationListener {
	
	/**
	 * Called while the map is animating.
	 * @param layoutMoved true, if the map has moved; otherwise, false 
	 */
	void onAnimating(boolean layoutMoved);
    
    /**
	 * Called when the animation has finished.
	 */
	void onAnimationFinished();
}
