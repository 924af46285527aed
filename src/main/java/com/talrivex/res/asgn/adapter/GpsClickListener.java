/*
 * Passes a GPS-button click to WoListAdapter's GPS listener with the row position captured when
 * the row was bound.
 */
package com.talrivex.res.asgn.adapter;

import android.view.View;

/**
 * 功能描述：GPS按钮监听处理器
 */
class GpsClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		adapter.gpsListener.onGpsClick(position);
	}

	private final WoListAdapter adapter;
	private final int position;

	GpsClickListener(WoListAdapter adapter, int i) {
		this.adapter = adapter;
		position = i;
	}

}
