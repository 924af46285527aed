/*
 * Callback that RouteQueryAdapter fires with a row position when that row's see button is clicked.
 */
package com.talrivex.res.check.adapter;

public interface OnConnSeeClickListener {
	public void onSeeClick(int position);
}
