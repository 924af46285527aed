/*
 * Asks the activity for the next campaign page only while count exceeds pageNo times pageSize. For
 * example, count 45, pageNo 3 and pageSize 15 give 45 > 45, which fails, so nothing loads.
 */
package com.talrivex.res.businesshall.activity;

import com.talrivex.ui.layout.widget.OnLoadMoreListener;

class MarketingLoadMoreListener implements OnLoadMoreListener {

    final MarketingManagementActivity activity;

    MarketingLoadMoreListener(MarketingManagementActivity marketingmanagementactivity)
    {
        super();
        activity = marketingmanagementactivity;
    }

    @Override
    public void onLoadMore(int i, Object obj)
    {
        if(activity.count > activity.pageNo * activity.pageSize)
            activity.queryCampaignList();
    }
}
