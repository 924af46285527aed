/*
 * Callback for a back-business click, given the row's list position.
 */
package com.talrivex.res.asgn.adapter;

public interface OnBackBusinessListener {
	void onBackBusiness(int position);
}
