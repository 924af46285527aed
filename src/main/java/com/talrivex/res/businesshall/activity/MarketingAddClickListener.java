/*
 * Opens AddMarketingFragmentActivity in add state with the current list type. It uses plain
 * startActivity, so unlike item taps, which use startActivityForResult, no result returns to the
 * list.
 */
package com.talrivex.res.businesshall.activity;

import android.content.Intent;
import android.view.View;

class MarketingAddClickListener implements View.OnClickListener {

    final MarketingManagementActivity activity;

    MarketingAddClickListener(MarketingManagementActivity marketingmanagementactivity)
    {
        super();
        activity = marketingmanagementactivity;
    }

    @Override
    public void onClick(View view)
    {
        Intent i = new Intent(activity, AddMarketingFragmentActivity.class);
        i.putExtra("type", activity.type);
        i.putExtra("state", "add");
        activity.startActivity(i);
    }
}
