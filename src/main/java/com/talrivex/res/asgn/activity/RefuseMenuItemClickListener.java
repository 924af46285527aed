/*
 * Handles taps on the swipe-menu unlock item. It reads the row's map from the fragment's data
 * list. A locked row (halt "2") is passed to the fragment's unlock call with its workItemId, and
 * any other row shows a "not locked" toast.
 */
package com.talrivex.res.asgn.activity;

import android.widget.Toast;

import com.talrivex.ui.layout.widget.OnMenuItemSelectedListener;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.swipemenulistview.SwipeMenu;

import java.util.HashMap;

class RefuseMenuItemClickListener implements OnMenuItemSelectedListener {
	final FetchList4NMFragment fragment;

	RefuseMenuItemClickListener(FetchList4NMFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onMenuItemSelected(int position, SwipeMenu swipemenu, int index) {
		switch (index) {
		case 0:
			// The position indexes fragment.mDataList directly, so the list shown must match that
			// data list.
			HashMap item = (HashMap) fragment.mDataList.get(position);
			String halt = StringUtil.asString(item.get("halt"));
			String workItemId = StringUtil.asString(item.get("workItemId"));
			// only locked work orders (halt == 2) can be unlocked
			if ("2".equalsIgnoreCase(halt)) {
				fragment.unlock4query(workItemId);
				break;
			} else {
				Toast.makeText(fragment.getActivity(), "该工单未锁定！", Toast.LENGTH_SHORT).show();
				break;
			}
		}
		// The method returns false for every index, whether or not an unlock was started.
		return false;
	}
}
