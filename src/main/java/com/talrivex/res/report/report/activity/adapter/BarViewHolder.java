/*
 * Caches one bar row's geoid label and the CanvasView that BarListAdapter draws progress into.
 */
package com.talrivex.res.report.report.activity.adapter;

import android.widget.TextView;

import com.talrivex.res.report.report.activity.CanvasView;

public class BarViewHolder {
	// 地市
	TextView geoidText;

	CanvasView canvas;
}
