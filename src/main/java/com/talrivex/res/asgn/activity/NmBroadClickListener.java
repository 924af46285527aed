/*
 * Shows a fixed short toast through the fragment's host activity and changes no fragment or list
 * state.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.widget.Toast;

class NmBroadClickListener implements View.OnClickListener {
	/**
	 * The fragment is used only to get the context for the toast.
	 */
	final FetchList4NMFragment fragment;

	NmBroadClickListener(FetchList4NMFragment fetchlist4NMFragment) {
		this.fragment = fetchlist4NMFragment;
	}

	/**
	 * 已派单等没有按钮的点击事件
	 */
	@Override
	public void onClick(View v) {
		// Same message as NmTelClickListener.
		Toast.makeText(fragment.getActivity(),
				"工单均已派单到人，无需领取!", Toast.LENGTH_SHORT)
				.show();
	}

}
