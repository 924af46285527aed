/*
 * Caches the seven text views of one nearby-resource row, navigation button included, so
 * NearbyDeviceListAdapter binds recycled rows without findViewById.
 */
package com.talrivex.res.gismap.adapter;

import android.widget.TextView;

class NearbyDeviceViewHolder {
	public TextView nameView;
	public TextView freeConnNumView;
	public TextView distanceView;
	public TextView freeConnNumLabelView;
	public TextView navigationButton;
	public TextView connNumNmView;
	public TextView installationSiteView;

	final NearbyDeviceListAdapter adapter;

	NearbyDeviceViewHolder(NearbyDeviceListAdapter adptr) {
		adapter = adptr;
	}

}
