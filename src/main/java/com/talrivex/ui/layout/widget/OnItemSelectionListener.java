/*
 * Callback for a selection or deselection, reported by integer index.
 */
package com.talrivex.ui.layout.widget;

public interface OnItemSelectionListener {
	public void onItemSelected(int index);
	public void onItemDeselected(int index);
}
