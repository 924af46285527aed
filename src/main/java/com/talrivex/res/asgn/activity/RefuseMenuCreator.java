/*
 * Supplies the swipe menu for each row of the work-order list. Every row gets one orange "解锁"
 * (unlock) item that is 90 dp wide, with white 18-size text. The item's index 0 is what
 * RefuseMenuItemClickListener acts on.
 */
package com.talrivex.res.asgn.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.swipemenulistview.SwipeMenu;
import com.talrivex.ui.view.swipemenulistview.SwipeMenuCreator;
import com.talrivex.ui.view.swipemenulistview.SwipeMenuItem;

class RefuseMenuCreator implements SwipeMenuCreator {
	final FetchList4NMFragment fragment;

	RefuseMenuCreator(FetchList4NMFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void create(SwipeMenu swipemenu) {
		// Each row gets exactly one item, which is why RefuseMenuItemClickListener handles only
		// index 0.
		SwipeMenuItem unlockItem = new SwipeMenuItem(fragment.getActivity());
		unlockItem
				.setBackground(new ColorDrawable(Color.rgb(0xff, 0x80, 0x40)));
		// The width is given in dp and converted with ViewUtils against the fragment's activity,
		// so the item scales with the screen density.
		unlockItem.setWidth(ViewUtils.dpToPx(fragment.getActivity(), 90F));
		unlockItem.setTitle("解锁");
		unlockItem.setTitleSize(18);
		unlockItem.setTitleColor(Color.WHITE);
		swipemenu.addMenuItem(unlockItem);
	}
}
