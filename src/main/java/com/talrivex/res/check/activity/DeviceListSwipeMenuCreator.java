package com.talrivex.res.check.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.swipemenulistview.SwipeMenu;
import com.talrivex.ui.view.swipemenulistview.SwipeMenuCreator;
import com.talrivex.ui.view.swipemenulistview.SwipeMenuItem;

/**
 * Builds the swipe menu for each device row.
 */
class DeviceListSwipeMenuCreator implements SwipeMenuCreator {
    final DeviceListActivity activity;

    DeviceListSwipeMenuCreator(DeviceListActivity deviceListActivity) {
        activity = deviceListActivity;
    }

    /**
     * Only one item is added, so it sits at index 0. Index 0 is the only index
     * DeviceListSwipeMenuItemListener handles. Its width is given in dp and converted through
     * ViewUtils.dpToPx.
     */
    @Override
    public void create(SwipeMenu menu) {
        // create "delete" item
        SwipeMenuItem deleteItem = new SwipeMenuItem(
                activity.getApplicationContext());
        // set item background
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                0x3F, 0x25)));
        // set item width
        deleteItem.setWidth(ViewUtils.dpToPx(activity, 90.0F));
        // set item title
        deleteItem.setTitle("删除");
        // set item title fontsize
        deleteItem.setTitleSize(18);
        // set item title font color
        deleteItem.setTitleColor(Color.WHITE);
        // add to menu
        menu.addMenuItem(deleteItem);
    }
}
