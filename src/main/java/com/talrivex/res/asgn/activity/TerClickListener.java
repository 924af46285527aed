/*
 * Tapping this terminal entry shows a toast saying every work order is already assigned to a
 * person and needs no claim.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.widget.Toast;

class TerClickListener implements
		android.view.View.OnClickListener {
	final FetchList4NMFragment fragment;

	TerClickListener(FetchList4NMFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Toast.makeText(fragment.getActivity(), "工单均已派单到人，无需领取!", Toast.LENGTH_SHORT).show();
	}
}
