/*
 * Toggles whether map movements trigger device lookups, and switches the button's icon to match.
 */
package com.talrivex.ui.view;

import android.view.View;
import android.widget.ImageView;

import com.talrivex.ui.R;

class MapSearchToggleListener implements View.OnClickListener {

	final MyMapView mapView;

	MapSearchToggleListener(MyMapView v) {
		mapView = v;
	}

	@Override
	public void onClick(View v) {
		mapView.centreLocked = !mapView.centreLocked;
		if (mapView.centreLocked) {
			// When locked, defaultStatusListener is attached so each finished pan or zoom calls
			// requestDeviceInfo. Passing null when unlocked removes it.
			mapView.setOnMapStatusChangeListener(mapView.defaultStatusListener);
			// Toggle search on/off drawable
			((ImageView) v).setImageResource(R.drawable.view_search_on);
		} else {
			mapView.setOnMapStatusChangeListener(null);
			// Toggle search on/off drawable
			((ImageView) v).setImageResource(R.drawable.view_search_off);
		}
	}
}
