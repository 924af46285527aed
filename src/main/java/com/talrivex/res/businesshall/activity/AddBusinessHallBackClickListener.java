/*
 * Forwards any click on the view it is attached to straight to the business-hall activity's
 * onBackPressed, so that view behaves like the system back key.
 */
package com.talrivex.res.businesshall.activity;

import android.view.View;

class AddBusinessHallBackClickListener implements View.OnClickListener {

    final AddBusinessHallFragmentActivity activity;

    AddBusinessHallBackClickListener(AddBusinessHallFragmentActivity addbusinesshallfragmentactivity)
    {
        super();
        activity = addbusinesshallfragmentactivity;
    }

    @Override
	public void onClick(View view)
    {
        activity.onBackPressed();
    }
}
