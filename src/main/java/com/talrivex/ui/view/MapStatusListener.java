/*
 * Reacts to map camera changes for a MyMapView.
 */
package com.talrivex.ui.view;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

class MapStatusListener implements BaiduMap.OnMapStatusChangeListener
{
    final MyMapView mapView;

    MapStatusListener(MyMapView v)
    {
        mapView = v;
    }

    @Override
    public void onMapStatusChange(MapStatus status)
    {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status)
    {
        // Device info is requested once each pan or zoom has finished; the start and change
        // callbacks do nothing.
        mapView.requestDeviceInfo();
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status)
    {
    }

}
