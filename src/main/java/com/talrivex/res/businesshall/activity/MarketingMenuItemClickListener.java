/*
 * Swipe-menu handler for the campaign list. Index 0 is the only item MarketingSwipeMenuCreator
 * adds; choosing it calls deleteCampaign for that row position, and other indices do nothing. It
 * always returns false.
 */
package com.talrivex.res.businesshall.activity;

import com.talrivex.ui.layout.widget.OnMenuItemSelectedListener;
import com.talrivex.ui.view.swipemenulistview.SwipeMenu;

class MarketingMenuItemClickListener implements OnMenuItemSelectedListener {

    final MarketingManagementActivity activity;

    MarketingMenuItemClickListener(MarketingManagementActivity marketingmanagementactivity)
    {
        super();
        activity = marketingmanagementactivity;
    }

    @Override
    public boolean onMenuItemSelected(int position, SwipeMenu swipemenu, int index)
    {
        if(index == 0)
            activity.deleteCampaign(position);
        return false;
    }
}
