/*
 * Toggles the list search between two modes and relabels the button to match. Mode 1 shows "号码"
 * and mode 2 shows "订单号".
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.widget.Button;

class QueryTypeClickListener implements android.view.View.OnClickListener {
	final FetchList4NMFragment fragment;
	final Button queryTypeButton;

	QueryTypeClickListener(FetchList4NMFragment fragment,
			Button queryTypeButton) {
		this.fragment = fragment;
		this.queryTypeButton = queryTypeButton;
	}

	@Override
	public void onClick(View view) {
		// Any value other than 1 becomes 1, so the mode is always 1 or 2 after a tap: 1 becomes 2,
		// and 2 or 0 becomes 1.
		fragment.mQueryType = 1 == fragment.mQueryType ? 2 : 1;
		String label = 1 == fragment.mQueryType ? "号码" : "订单号";
		queryTypeButton.setText(label);
	}
}
