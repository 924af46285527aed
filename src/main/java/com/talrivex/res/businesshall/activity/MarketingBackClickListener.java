/*
 * Forwards any click on the view it is attached to to the marketing list activity's onBackPressed.
 */
package com.talrivex.res.businesshall.activity;

import android.view.View;

class MarketingBackClickListener implements View.OnClickListener {

    final MarketingManagementActivity activity;

    MarketingBackClickListener(MarketingManagementActivity marketingmanagementactivity)
    {
        super();
        activity = marketingmanagementactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.onBackPressed();
    }
}
