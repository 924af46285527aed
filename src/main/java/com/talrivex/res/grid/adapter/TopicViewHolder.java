/*
 * Keeps the title view of one TopicAdapter row for reuse.
 */
package com.talrivex.res.grid.adapter;

import android.widget.TextView;

class TopicViewHolder {
	final TopicAdapter adapter;
	TextView titleView;

	TopicViewHolder(TopicAdapter adapter) {
		this.adapter = adapter;
	}
}
