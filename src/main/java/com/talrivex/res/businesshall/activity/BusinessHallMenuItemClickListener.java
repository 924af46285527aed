/*
 * Turns a tap on a swipe menu item into an action on the manage list; index 0, the only item
 * BusinessHallDeleteMenuCreator adds, deletes the business hall on that row.
 */
package com.talrivex.res.businesshall.activity;

import com.talrivex.ui.layout.widget.OnMenuItemSelectedListener;
import com.talrivex.ui.view.swipemenulistview.SwipeMenu;

class BusinessHallMenuItemClickListener implements OnMenuItemSelectedListener {
    final BusinessHallManageActivity activity;
    BusinessHallMenuItemClickListener(final BusinessHallManageActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc) @see
     * com.talrivex.ui.layout.widget.OnMenuItemSelectedListener#onMenuItemSelected(int,
     * com.talrivex.ui.view.swipemenulistview.SwipeMenu, int) */
    @Override
    public boolean onMenuItemSelected(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                activity.deleteBusinessHall(position);
                break;
        }
        // Any other index is ignored, and false is returned for every index.
        return false;
    }
}
