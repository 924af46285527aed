/*
 * Keeps the name view of one ProjectNameAdapter row for reuse.
 */
package com.talrivex.res.grid.adapter;

import android.widget.TextView;

class ProjectNameViewHolder {
	final ProjectNameAdapter adapter;
	TextView nameView;

	ProjectNameViewHolder(ProjectNameAdapter adapter) {
		this.adapter = adapter;
	}
}
