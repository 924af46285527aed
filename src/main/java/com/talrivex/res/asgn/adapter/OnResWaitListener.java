/*
 * Callback invoked by ResWaitClickListener with the clicked row's position.
 */
package com.talrivex.res.asgn.adapter;

public interface OnResWaitListener {
	void onResWait(int position);
}
