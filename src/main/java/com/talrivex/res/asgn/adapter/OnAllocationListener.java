/*
 * Callback for an allocation click; receives the clicked row's list position.
 */
package com.talrivex.res.asgn.adapter;

public interface OnAllocationListener {
	void onAllocation(int position);
}
