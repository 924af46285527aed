/*
 * Caches the text and image views of one report row for reuse.
 */
package com.talrivex.res.report.report.activity;

import android.widget.ImageView;
import android.widget.TextView;

class ReportViewHolder {

	public TextView text;
	
	public ImageView image;
}
