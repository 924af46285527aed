/*
 * Builds each row's swipe menu with a single delete item that has a red-orange background, a white
 * title of size 18 and a width of 90 dp.
 */
package com.talrivex.res.check.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.swipemenulistview.SwipeMenu;
import com.talrivex.ui.view.swipemenulistview.SwipeMenuCreator;
import com.talrivex.ui.view.swipemenulistview.SwipeMenuItem;

class DeviceCheckSwipeMenuCreator implements SwipeMenuCreator {
	final DeviceCheckActivity activity;

	DeviceCheckSwipeMenuCreator(DeviceCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu) {
		SwipeMenuItem deleteItem = new SwipeMenuItem(this.activity
				.getApplicationContext());

		deleteItem.setBackground(new ColorDrawable(
				Color.rgb(0xF9, 0x3F, 0x25)));

		// The 90 dp width is converted to pixels for the activity's screen density; this lone item
		// is index 0 in DeviceCheckSwipeDeleteListener.
		deleteItem.setWidth(ViewUtils.dpToPx(this.activity,
				90.0F));
		deleteItem.setTitle("删除");
		deleteItem.setTitleSize(18);
		deleteItem.setTitleColor(Color.WHITE);
		menu.addMenuItem(deleteItem);
	}
}
