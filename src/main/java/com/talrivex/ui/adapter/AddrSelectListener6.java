/*
 * Callback that receives the row index when a select button is tapped.
 */
package com.talrivex.ui.adapter;

public interface AddrSelectListener6 {
	void onSelectClick(int index);
}
