/*
 * As with the other claim buttons, a click only shows a short toast saying the orders are already
 * dispatched; nothing is queried.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.widget.Toast;

class ConfClickListener implements
		android.view.View.OnClickListener {
	final FetchList4NMFragment fragment;

	ConfClickListener(FetchList4NMFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Toast.makeText(fragment.getActivity(), "工单均已派单到人，无需领取!", Toast.LENGTH_SHORT).show();
	}
}
