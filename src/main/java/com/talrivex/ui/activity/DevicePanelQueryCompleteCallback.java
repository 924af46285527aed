/*
 * On each complete call, it ignores flag and data and reruns the activity's module query without
 * clearing items, so new results append to the list.
 */
package com.talrivex.ui.activity;

import com.talrivex.ui.view.OnLoadCompleteListener;

class DevicePanelQueryCompleteCallback implements OnLoadCompleteListener
{
    final DevicePanelQueryActivity activity;
    
    DevicePanelQueryCompleteCallback(DevicePanelQueryActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void complete(int flag, Object data)
    {
        activity.queryModuleInfo();
    }

}
