/*
 * Forwards any click on the view it is attached to to the address-query activity's onBackPressed,
 * making it a back button for that screen.
 */
package com.talrivex.res.businesshall.activity;

import android.view.View;

class AddrQueryCampaignBackClickListener implements View.OnClickListener {

    final AddrQueryCampaignActivity activity;

    AddrQueryCampaignBackClickListener(AddrQueryCampaignActivity addrquerycampaignactivity)
    {
        super();
        activity = addrquerycampaignactivity;
    }

    @Override
	public void onClick(View view)
    {
        activity.onBackPressed();
    }
}
