/*
 * Callback for a fetch click, given the clicked row's position.
 */
package com.talrivex.res.asgn.adapter;

public interface OnFetchListener {
	void onFetch(int position);
}
