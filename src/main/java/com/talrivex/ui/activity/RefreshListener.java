/*
 * Load-complete callback that reruns the selection activity's device query, whatever state and
 * data it receives.
 */
package com.talrivex.ui.activity;

import com.talrivex.ui.view.OnLoadCompleteListener;

class RefreshListener implements OnLoadCompleteListener
{
    
    final GeneralDeviceSelectedActivity activity;
    
    RefreshListener(GeneralDeviceSelectedActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void complete(int state, Object data)
    {
        activity.queryDevices();
    }
}
