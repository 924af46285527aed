/*
 * Each click builds a fresh dialog through the activity's CreateDialog() and shows it. No dialog
 * instance is reused between clicks.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class Turn2InstalledClickListener implements View.OnClickListener
{

    final ResAsgn4NMActivity activity;

    Turn2InstalledClickListener(ResAsgn4NMActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.CreateDialog().show();
    }

}
