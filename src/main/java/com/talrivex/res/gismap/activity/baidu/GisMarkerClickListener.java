/*
 * Scrolls the card pager to the card that matches a tapped map marker.
 */
package com.talrivex.res.gismap.activity.baidu;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

class GisMarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final GisMainActivity activity;

    GisMarkerClickListener(GisMainActivity activity) {
        this.activity = activity;
    }

    /**
     * 当标志点被点击时，滚动到对应的卡片
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        int index = activity.gisMapView.indexOfMarker(marker);
        // indexOfMarker returns -1 for an unknown marker, and in that case the pager stays where
        // it is.
        if (index != -1) {
            activity.viewPager.setCurrentItem(index);
        }
        return false;
    }

}
