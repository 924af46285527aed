/*
 * Handles swipe-menu item 0 on the work-order list. It unlocks the row only when the row is
 * locked; otherwise it tells the user the order is not locked. Other item indices do nothing.
 */
package com.talrivex.res.asgn.activity;

import android.widget.Toast;

import com.talrivex.ui.layout.widget.OnMenuItemSelectedListener;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.swipemenulistview.SwipeMenu;

import java.util.HashMap;

class UnlockSwipeListener implements OnMenuItemSelectedListener {
	final WorkOrderList4NMFragment fragment;

	UnlockSwipeListener(WorkOrderList4NMFragment workOrderList4NMFragment) {
		this.fragment = workOrderList4NMFragment;
	}

	@Override
	public boolean onMenuItemSelected(int position, SwipeMenu menu, int index) {
		switch (index) {
		case 0:
			@SuppressWarnings("unchecked")
			HashMap<String, Object> map = (HashMap<String, Object>) fragment.mDataList
					.get(position);
			// halt equal to "2" (compared ignoring case) counts as locked. ObdAsgnClickListener
			// uses the same test to refuse allocation.
			String halt = StringUtil.asString(map.get("halt"));
			// The id passed to unlock4query comes from workItemId here, whereas UnlockItemListener
			// passes woId.
			String workItemId = StringUtil.asString(map.get("workItemId"));
			if ("2".equalsIgnoreCase(halt)) {
				fragment.unlock4query(workItemId);
			} else {
				Toast.makeText(fragment.getActivity(), "该工单未锁定！",
						Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
		return false;
	}
}
