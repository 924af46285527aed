/*
 * Stores the distance picked in a filter on the activity as an int, where the search click later
 * reads it.
 */
package com.talrivex.res.grid.activity;

import android.view.View;

import com.talrivex.ui.view.FilterItemSelectCallback;

class Addr6ArcgisDistanceChangeListener implements FilterItemSelectCallback {

	final Addr6ArcgisActivity activity;

	Addr6ArcgisDistanceChangeListener(Addr6ArcgisActivity addr6ArcgisActivity) {
		this.activity = addr6ArcgisActivity;
	}

	@Override
	public void onItemSelected(View v, String key, String value) {
		// The key is ignored, and a non-numeric value throws NumberFormatException.
		activity.distance = Integer.valueOf(value);
	}

}
