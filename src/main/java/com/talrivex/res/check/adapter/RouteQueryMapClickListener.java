/*
 * Passes a map-button click on to the adapter's OnMapLocationClickListener with the row position
 * fixed at bind time; with no listener the click is ignored.
 */
package com.talrivex.res.check.adapter;

import android.view.View;

class RouteQueryMapClickListener implements View.OnClickListener {

	final RouteQueryAdapter adapter;
	final int position;
	RouteQueryMapClickListener(RouteQueryAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	public void onClick(View v) {
		if(adapter.mapLocationListener != null) {
			adapter.mapLocationListener.onMapClick(position);
		}
	}

}
