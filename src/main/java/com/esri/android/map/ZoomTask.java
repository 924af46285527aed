/*
 * Timer task that, on each run, passes the owner's current zoomFactor to
 * mapView.rotateAroundCenter.
 */
package com.esri.android.map;

import java.util.TimerTask;

class ZoomTask extends TimerTask {
	
	final MapOnTouchListener owner;
	ZoomTask(MapOnTouchListener mapOnTouchListener) {
		this.owner = mapOnTouchListener;
	}

	@Override
	public void run() {
		owner.mapView.rotateAroundCenter(owner.zoomFactor);
	}

}
