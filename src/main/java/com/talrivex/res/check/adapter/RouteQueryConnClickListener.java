/*
 * Forwards a see-button click to the adapter's OnConnSeeClickListener with the row position
 * captured at bind time, and does nothing when no listener was given.
 */
package com.talrivex.res.check.adapter;

import android.view.View;

class RouteQueryConnClickListener implements View.OnClickListener {

	final RouteQueryAdapter adapter;
	final int position;
	RouteQueryConnClickListener(RouteQueryAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	public void onClick(View v) {
		if(adapter.connSeeListener != null) {
			adapter.connSeeListener.onSeeClick(position);
		}
	}

}
