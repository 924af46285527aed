/*
 * Unlocks a row from the fragment's dataLst by passing its woId to unlock4query. A null row shows
 * an error toast instead.
 */
package com.talrivex.res.asgn.activity;

import android.widget.Toast;

import com.talrivex.res.asgn.adapter.OnReleaseListener;
import com.talrivex.ui.util.StringUtil;

import java.util.Map;

class UnlockItemListener implements OnReleaseListener {
	final WoList4HBFragment fragment;

	UnlockItemListener(WoList4HBFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRelease(int position) {
		// An empty list returns without any message. For a non-empty list, position must still be
		// within range.
		if (fragment.dataLst.size() != 0) {
			Map<String, Object> map = fragment.dataLst.get(position);
			if (map == null) {
				Toast.makeText(fragment.getActivity(), "出错了...",
						Toast.LENGTH_SHORT).show();
			} else {
				fragment.unlock4query(StringUtil.asString(map.get("woId")));
			}
		}
	}
}
