/*
 * Receives the list position of a row whose navigation button was clicked.
 */
package com.talrivex.res.gismap.adapter;

public interface OnItemClickCallback {
	void onItemClick(int position);
}
