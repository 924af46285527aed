/*
 * Callback for a refuse click, given the clicked row's position.
 */
package com.talrivex.res.asgn.adapter;

public interface OnRefuseListener {
	void onRefuse(int position);
}
