/*
 * Stores the picked distance on the activity and zooms the map to match it.
 */
package com.talrivex.res.grid.activity;

import android.view.View;

import com.talrivex.ui.view.FilterItemSelectCallback;

class Addr6BDDistanceChangeListener implements FilterItemSelectCallback {

	final Addr6BDActivity activity;

	Addr6BDDistanceChangeListener(Addr6BDActivity addr6BDActivity) {
		this.activity = addr6BDActivity;
	}

	@Override
	public void onItemSelected(View v, String key, String value) {
		activity.distance = Integer.valueOf(value);
		// Integer division by 5 happens before the zoom conversion, so 1000 becomes 200, and any
		// value under 5 becomes 0.
		activity.getMapView().setMapZoom(activity.getMapView().distanceToZoomLevel(activity.distance/5));
	}

}
