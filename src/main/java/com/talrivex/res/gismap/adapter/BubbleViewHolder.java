/*
 * Holds one bubble row's type and name views, kept in the row's tag for reuse.
 */
package com.talrivex.res.gismap.adapter;

import android.widget.TextView;

public final class BubbleViewHolder {

	public TextView resTypeView;
	public TextView resNameView;
	final NearbyBubbleAdapter adapter;

	public BubbleViewHolder(NearbyBubbleAdapter adptr) {
		adapter = adptr;
	}

}
