/*
 * Turns a load-complete notification into a new nearby-data request on the activity, ignoring the
 * page number and data it receives.
 */
package com.talrivex.res.gismap.activity.baidu;

import com.talrivex.ui.view.OnLoadCompleteListener;

class CompleteCallback implements OnLoadCompleteListener
{
    final NearbyMapBaseActivity activity;

    CompleteCallback(NearbyMapBaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void complete(int pageNo, Object data)
    {
        activity.requestNearbyData();
    }
}
