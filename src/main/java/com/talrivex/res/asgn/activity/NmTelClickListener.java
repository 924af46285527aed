/*
 * Like the fragment's other claim buttons, a click only shows a short toast saying all work orders
 * are already dispatched; nothing else happens.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.widget.Toast;

class NmTelClickListener implements View.OnClickListener {
	final FetchList4NMFragment fragment;

	NmTelClickListener(FetchList4NMFragment fetchlist4NMFragment) {
		this.fragment = fetchlist4NMFragment;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(fragment.getActivity(),
				"工单均已派单到人，无需领取!", Toast.LENGTH_SHORT)
				.show();
	}

}
