/*
 * Callback for a release click, given the clicked row's position.
 */
package com.talrivex.res.asgn.adapter;

public interface OnReleaseListener {
	void onRelease(int i);
}
