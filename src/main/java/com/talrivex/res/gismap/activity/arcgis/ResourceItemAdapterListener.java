package com.talrivex.res.gismap.activity.arcgis;

import android.view.View;

import com.talrivex.res.gismap.adapter.NearbyDeviceHolder;
import com.talrivex.res.gismap.adapter.NearbyDevicePagerCallback;

/**
 * 结果列表项适配器监听器
 */
class ResourceItemAdapterListener implements NearbyDevicePagerCallback {

    final NearbyResourceArcgisActivity activity;

    /**
     * 构造方法
     * 
     * @param activity 地图页面对象
     */
    ResourceItemAdapterListener(NearbyResourceArcgisActivity activity) {
        this.activity = activity;
    }

    @Override
    public View createView(NearbyDeviceHolder holder) {
        // The holder keeps the view returned by inflateInfoPanel, and that same view is
        // returned as the item view.
        holder.container = activity.inflateInfoPanel();
        return holder.container;
    }

    @Override
    public void bindView(NearbyDeviceHolder holder, int position) {
        // Binding is handed to the activity by list position.
        activity.bindResultItem(holder, position);
    }

}
