/*
 * Closes AddrBDMapActivity as soon as any marker on the Baidu map is tapped.
 */
package com.talrivex.res.grid.activity;

import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.Marker;

class AddrBDMapMarkerClickListener implements OnMarkerClickListener {
    final AddrBDMapActivity activity;

    AddrBDMapMarkerClickListener(AddrBDMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        activity.finish();
        // Returning true marks the tap as handled, so the map skips its own marker handling.
        return true;
    }
}
