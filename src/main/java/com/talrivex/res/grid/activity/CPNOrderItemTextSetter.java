/*
 * Shows the cpnList entry at the reported index in a given text view.
 */
package com.talrivex.res.grid.activity;

import android.widget.TextView;

import com.talrivex.res.grid.view.ItemClickListener;

class CPNOrderItemTextSetter implements ItemClickListener {
	final TextView textView;
	final CPNOrderItemActivity activity;

	CPNOrderItemTextSetter(CPNOrderItemActivity cpnorderitemactivity, TextView textview) {
		activity = cpnorderitemactivity;
		textView = textview;
	}

	@Override
	public void onItemClick(int i) {
		// Indices outside cpnList are ignored, so -1 or a stale index leaves the text unchanged.
		if (i < 0 || i >= activity.cpnList.size())
			return;
		String s = activity.cpnList.get(i);
		textView.setText(s);
	}
}
