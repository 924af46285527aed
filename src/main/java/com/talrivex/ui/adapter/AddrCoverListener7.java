/*
 * Callback that receives the row index when a cover button is tapped.
 */
package com.talrivex.ui.adapter;

public interface AddrCoverListener7 {
	void onCoverClick(int index);
}
