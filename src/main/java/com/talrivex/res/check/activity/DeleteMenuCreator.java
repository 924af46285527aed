/*
 * Builds the swipe menu for a list row: one red item, 90 dp wide, titled with the delete label in
 * white 18-size text.
 */
package com.talrivex.res.check.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.swipemenulistview.SwipeMenu;
import com.talrivex.ui.view.swipemenulistview.SwipeMenuCreator;
import com.talrivex.ui.view.swipemenulistview.SwipeMenuItem;

/**
 * 动态添加菜单
 *
 */
class DeleteMenuCreator implements SwipeMenuCreator {
    final DeviceQueryActivity activity;

    DeleteMenuCreator(DeviceQueryActivity activity) {
        this.activity = activity;
    }

	@Override
	public void create(SwipeMenu menu) {
		// The item is built with the application context, while the dp-to-pixel width conversion
		// below uses the activity.
		SwipeMenuItem deleteItem = new SwipeMenuItem(activity
				.getApplicationContext());
		deleteItem.setBackground(new ColorDrawable(Color.rgb(
				0xF9, 0x3F, 0x25))); //0xF9,0x3F,0x25
		// set item width
		deleteItem.setWidth(ViewUtils.dpToPx(activity, 90.0F));
		deleteItem.setTitle("删除");
		deleteItem.setTitleSize(18);
		deleteItem.setTitleColor(Color.WHITE);
		// add to menu
		menu.addMenuItem(deleteItem);
	}

}
