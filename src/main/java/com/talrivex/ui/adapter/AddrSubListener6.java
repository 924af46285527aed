/*
 * Callback that receives the row index when a sub button is tapped.
 */
package com.talrivex.ui.adapter;

public interface AddrSubListener6 {
	void onSubClick(int index);
}
