/*
 * Callback for a reverse click, given the clicked row's position.
 */
package com.talrivex.res.asgn.adapter;

public interface OnReverseListener {
	void onReverse(int i);
}
