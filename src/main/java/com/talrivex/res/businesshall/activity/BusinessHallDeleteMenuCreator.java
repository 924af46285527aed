/*
 * Builds the swipe menu shown on each business hall row: one item titled 删除 with a solid red
 * background, a white title of size 18 and a width of 90 dp converted to pixels for the activity's
 * screen density.
 */
package com.talrivex.res.businesshall.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.swipemenulistview.SwipeMenu;
import com.talrivex.ui.view.swipemenulistview.SwipeMenuCreator;
import com.talrivex.ui.view.swipemenulistview.SwipeMenuItem;

class BusinessHallDeleteMenuCreator implements SwipeMenuCreator {
    final BusinessHallManageActivity activity;

    BusinessHallDeleteMenuCreator(final BusinessHallManageActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see com.talrivex.ui.view.swipemenulistview.SwipeMenuCreator#create(com.talrivex.ui.view.swipemenulistview.SwipeMenu) */
    @Override
    public void create(SwipeMenu menu) {
        // Being the only item added, it sits at menu index 0, which is the index
        // BusinessHallMenuItemClickListener maps to deleteBusinessHall.
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
        // set item background
        deleteItem.setBackground(new ColorDrawable(Color
                                               .rgb(0xF9, 0x3F, 0x25)));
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
