/*
 * Reloads nearby resources as the map moves. During a move it reloads only when the zoom has
 * drifted more than 0.5 from the adapter's zoom. When a move ends it reloads only if autoZoom is
 * set.
 */
package com.talrivex.res.gismap.activity.baidu;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

class MapStatusChangeListener implements BaiduMap.OnMapStatusChangeListener {
    final NearbyResourceActivity activity;

    MapStatusChangeListener(NearbyResourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        // For example, an adapter zoom of 15.0 and a map zoom of 15.6 give 0.6 and trigger a
        // reload; 15.4 gives 0.4 and does not.
        double zoom = Math.abs(activity.resultAdapter.getZoom() - mapStatus.zoom);
        if (zoom > 0.5) {
            activity.loadNearby(mapStatus.zoom);
        }
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        if (activity.autoZoom) {
            activity.loadNearby(mapStatus.zoom);
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus arg0) {
    }
}
