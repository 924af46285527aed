/*
 * Zooms the owner's Baidu map in by one level per click while the current zoom is below
 * owner.maxZoom, then notifies levelChangeListener.
 */
package com.talrivex.ui.view;

import android.view.View;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;

/**
 * 地图放大按钮事件监听器。
 *
 */
class RmsMapZoomInListener implements View.OnClickListener {
    /**
     * 要关联的地图视图。
     */
    final RmsMapView owner;

    /**
     * 唯一的构造函数。
     * @param mapView 指定要关联的地图视图。
     */
    RmsMapZoomInListener(RmsMapView mapView) {
        owner = mapView;
    }

    @Override
    public void onClick(View v) {
        MapStatus status = owner.baiduMap.getMapStatus();
        float oldZoom = status.zoom;
        if (status.zoom < owner.maxZoom) {
            owner.baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(status.zoom + 1));
        }

        // The listener runs on every click with the old level and the old level plus one, e.g. 15
        // and 16, along with minZoom and maxZoom.
        if (owner.levelChangeListener != null) {
            owner.levelChangeListener.onZoomChanged(oldZoom, oldZoom + 1, owner.minZoom,
                    owner.maxZoom);
        }
    }

}
