/*
 * Tapping this entry shows a toast saying the work orders are all assigned to a person already, so
 * there is nothing to claim.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.widget.Toast;

class SxConfClickListener implements android.view.View.OnClickListener {
	final FetchList4NMFragment fragment;

	SxConfClickListener(FetchList4NMFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Toast.makeText(fragment.getActivity(), "工单均已派单到人，无需领取!", Toast.LENGTH_SHORT).show();
	}
}
