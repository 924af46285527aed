/*
 * Callback for a detail click, given the clicked row's position.
 */
package com.talrivex.res.asgn.adapter;

public interface OnDetailListener {
	void onDetail(int position);
}
