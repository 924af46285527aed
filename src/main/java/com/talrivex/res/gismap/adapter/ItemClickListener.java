/*
 * Passes a click on to the adapter's callback with the position captured at creation. Nothing
 * happens while no callback is set.
 */
package com.talrivex.res.gismap.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

	final NearbyDeviceListAdapter adapter;
	final int position;
	
	ItemClickListener(NearbyDeviceListAdapter adpt, int pos) {
		adapter = adpt;
		position = pos;
	}
	
	@Override
	public void onClick(View v) {
		if(adapter.listener!=null){
			adapter.listener.onItemClick(position);
		}
	}
}
