/*
 * Click handler that makes a view act like the system back button on the device selection screen.
 */
package com.talrivex.ui.activity;

import android.view.View;

class BackPressClickListener implements View.OnClickListener
{
    
    final GeneralDeviceSelectedActivity activity;
    
    BackPressClickListener(GeneralDeviceSelectedActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        activity.onBackPressed();
    }
}
