/*
 * Connects the info pager adapter to GisMainActivity. createView builds a card with setupSearchBar
 * and stores it in holder.container. bindView fills the card for an index through bindResultItem.
 */
package com.talrivex.res.gismap.activity.baidu;

import android.view.View;

import com.talrivex.res.gismap.adapter.InfoPagerCallback;
import com.talrivex.res.gismap.adapter.InfoPagerHolder;

class GisPagerAdapterCallback implements InfoPagerCallback {
    final GisMainActivity activity;

    GisPagerAdapterCallback(GisMainActivity activity) {
        this.activity = activity;
    }

    /**
     * 地图标志点详情回调
     *
     */
    @Override
    public View createView(InfoPagerHolder holder) {
        holder.container = activity.setupSearchBar();
        return holder.container;
    }

    @Override
    public void bindView(InfoPagerHolder holder, int index) {
        activity.bindResultItem(holder, index);
    }

}
