/*
 * Forwards any click on the view it is attached to to the marketing activity's onBackPressed, so
 * it acts as the back key for that screen.
 */
package com.talrivex.res.businesshall.activity;

import android.view.View;

class AddMarketingBackClickListener implements android.view.View.OnClickListener {

    final AddMarketingFragmentActivity activity;

    AddMarketingBackClickListener(AddMarketingFragmentActivity addmarketingfragmentactivity)
    {
        super();
        activity = addmarketingfragmentactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.onBackPressed();
    }
}
