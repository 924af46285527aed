/*
 * Builds the swipe menu for each campaign row. It adds a single item with a fixed RGB background,
 * a width of 90 dp converted to pixels, and a white title of size 18. Being the only item, it is
 * index 0, which MarketingMenuItemClickListener treats as delete.
 */
package com.talrivex.res.businesshall.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.swipemenulistview.SwipeMenu;
import com.talrivex.ui.view.swipemenulistview.SwipeMenuCreator;
import com.talrivex.ui.view.swipemenulistview.SwipeMenuItem;

class MarketingSwipeMenuCreator implements SwipeMenuCreator {

    final MarketingManagementActivity activity;

    MarketingSwipeMenuCreator(MarketingManagementActivity marketingmanagementactivity)
    {
        super();
        activity = marketingmanagementactivity;
    }

    @Override
    public void create(SwipeMenu swipemenu)
    {
        // The item is built with the application context rather than the activity.
        SwipeMenuItem swipemenuitem = new SwipeMenuItem(activity.getApplicationContext());
        swipemenuitem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
        // dpToPx converts the 90 dp width to pixels for the current screen density, so the item
        // keeps the same physical width on every device.
        swipemenuitem.setWidth(ViewUtils.dpToPx(activity, 90F));
        swipemenuitem.setTitle("删除");
        swipemenuitem.setTitleSize(18);
        swipemenuitem.setTitleColor(Color.WHITE);
        swipemenu.addMenuItem(swipemenuitem);
    }
}
