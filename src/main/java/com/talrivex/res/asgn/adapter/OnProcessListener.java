/*
 * Callback for a process click, given the clicked row's position.
 */
package com.talrivex.res.asgn.adapter;

public interface OnProcessListener {
	
	void onProcess(int i);
}
