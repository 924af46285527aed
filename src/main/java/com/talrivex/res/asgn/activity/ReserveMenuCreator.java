package com.talrivex.res.asgn.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.swipemenulistview.SwipeMenu;
import com.talrivex.ui.view.swipemenulistview.SwipeMenuCreator;
import com.talrivex.ui.view.swipemenulistview.SwipeMenuItem;

/**
 * Builds a one-item swipe menu, so its single reserve item sits at index 0.
 */
class ReserveMenuCreator implements SwipeMenuCreator {
	final WorkOrderList4NMFragment fragment;

	ReserveMenuCreator(WorkOrderList4NMFragment workOrderList4NMFragment ) {
		this.fragment = workOrderList4NMFragment;
	}
	@Override
	public void create(SwipeMenu menu) {
		// create "预约" item
		SwipeMenuItem resWaitItem = new SwipeMenuItem(fragment.getActivity());
		// Same orange and 90 dp width as the unlock item.
		resWaitItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0x80, 0x40)));
		// set item width
		resWaitItem.setWidth(ViewUtils.dpToPx(fragment.getActivity(), 90.0F));
		// set item title
		resWaitItem.setTitle("预约");
		// set item title fontsize
		resWaitItem.setTitleSize(18);
		// set item title font color
		resWaitItem.setTitleColor(Color.WHITE);
		// add to menu
		menu.addMenuItem(resWaitItem);

	}

}
