/*
 * Restarts the address query from scratch. It resets currentPage to 0, empties results and
 * refreshes the adapter before calling queryBusinessHall.
 */
package com.talrivex.res.businesshall.activity;

import android.view.View;

class AddrQueryCampaignClearClickListener implements View.OnClickListener {

    final AddrQueryCampaignActivity activity;

    AddrQueryCampaignClearClickListener(AddrQueryCampaignActivity addrquerycampaignactivity)
    {
        super();
        activity = addrquerycampaignactivity;
    }

    @Override
	public void onClick(View view)
    {
        activity.currentPage = 0;
        activity.results.clear();
        // The adapter is refreshed before the new query so the list never shows the old rows while
        // the new ones load.
        activity.adapter.notifyDataSetChanged();
        activity.queryBusinessHall();
    }
}
