/*
 * Swipe-menu handler that calls the presenter's deleteResCover with the row's position. The menu
 * and index arguments are ignored, so any item in the menu triggers the delete.
 */
package com.talrivex.res.businesshall.activity;

import com.talrivex.ui.layout.widget.OnMenuItemSelectedListener;
import com.talrivex.ui.view.swipemenulistview.SwipeMenu;

class AdvertListMenuItemClickListener implements OnMenuItemSelectedListener {
    final AdvertListActivity activity;

    AdvertListMenuItemClickListener(AdvertListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemSelected(int position, SwipeMenu menu, int index) {
        activity.mPresenter.deleteResCover(position);
        return false;
    }
}
