/*
 * Connects the pager's holder callbacks to the resource activity. createView asks the activity for
 * a new page view, stores it in the holder's container and returns it. bindView passes the holder
 * and position straight to the activity's bindView.
 */
package com.talrivex.res.gismap.activity.baidu;

import android.view.View;

import com.talrivex.res.gismap.adapter.NearbyDeviceHolder;
import com.talrivex.res.gismap.adapter.NearbyDevicePagerCallback;

class HolderAdapterBridge implements NearbyDevicePagerCallback
{
    final NearbyResourceActivity activity;

    HolderAdapterBridge(NearbyResourceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public View createView(NearbyDeviceHolder holder)
    {
        holder.container = activity.createPageView();
        return holder.container;
    }

    @Override
    public void bindView(NearbyDeviceHolder view, int position)
    {
        this.activity.bindView(view, position);
    }
}
