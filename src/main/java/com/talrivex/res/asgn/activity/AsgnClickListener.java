/*
 * A click only shows a short toast saying every work order is already dispatched to a person; no
 * request is sent and no state changes.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.widget.Toast;

class AsgnClickListener implements android.view.View.OnClickListener {
	final FetchList4NMFragment fragment;

	AsgnClickListener(FetchList4NMFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Toast.makeText(fragment.getActivity(), "工单均已派单到人，无需领取!", Toast.LENGTH_SHORT).show();
	}
}
