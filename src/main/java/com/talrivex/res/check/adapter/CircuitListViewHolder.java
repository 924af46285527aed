/*
 * Caches the image and name views of one CircuitListAdapter row, together with the adapter that
 * created it.
 */
package com.talrivex.res.check.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CircuitListViewHolder {
	
	ImageView detailImage;
    TextView nameView;
	
	final CircuitListAdapter owner;
	CircuitListViewHolder(CircuitListAdapter adapter) {
		owner = adapter;
    }
}
