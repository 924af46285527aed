/*
 * Handles swipe-menu choices on the work-order list. Menu item 0 opens the contact screen for the
 * row at the given position, passing the row's soNbr, contactNumber as phoneNbr, and userName as
 * name. Any other item index does nothing.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.os.Bundle;

import com.talrivex.ui.layout.widget.OnMenuItemSelectedListener;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.swipemenulistview.SwipeMenu;

import java.util.HashMap;

class ContactSwipeListener implements OnMenuItemSelectedListener {
	final WorkOrderList4NMFragment fragment;

	ContactSwipeListener(
			WorkOrderList4NMFragment workOrderList4NMFragment) {
		this.fragment = workOrderList4NMFragment;
	}

	@Override
	public boolean onMenuItemSelected(int position, SwipeMenu menu, int index) {
		Intent intent;
		Bundle bundle;
		switch (index) {
		case 0:
			// The intent uses the class name as an action string, so it resolves only if an
			// activity declares that action in an intent filter.
			intent = new Intent(ContactActivity.class.getName());
			bundle = new Bundle();

			// The cast assumes every mDataList row is a HashMap. Any other Map implementation
			// would throw ClassCastException here.
			@SuppressWarnings("unchecked")
			HashMap<String, Object> map = (HashMap<String, Object>) fragment.mDataList
					.get(position);
			String soNbr = StringUtil.asString(map.get("soNbr"));
			String phoneNbr = StringUtil.asString(map.get("contactNumber"));
			String name = StringUtil.asString(map.get("userName"));

			bundle.putString("soNbr", soNbr);
			bundle.putString("phoneNbr", phoneNbr);
			bundle.putString("name", name);

			intent.putExtras(bundle);
			fragment.startActivity(intent);
			break;
		default:
			break;
		}
		// The method returns false whether or not an item was handled.
		return false;
	}

}
