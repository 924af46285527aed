/*
 * Callback that RouteQueryAdapter invokes with the row position when that row's map button is
 * clicked.
 */
package com.talrivex.res.check.adapter;

public interface OnMapLocationClickListener {
	public void onMapClick(int position);
}
