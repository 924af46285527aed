/*
 * Routes a tap on a map marker either to the info pager or to a cluster menu.
 */
package com.talrivex.res.gismap.activity.baidu;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.talrivex.ui.cluster.ClusterBase;

/**
 * 设置Marker点击事件监听者
 */
class MarkerClickListener implements BaiduMap.OnMarkerClickListener
{
    final NearbyResourceActivity activity;

    MarkerClickListener(NearbyResourceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker)
    {
        // The marker's own index is used only when findItemAt returns no cluster for the marker's
        // position.
        int index = this.activity.mapView.indexOfMarker(marker);
        ClusterBase<NearbyPoint> selectedCluster = this.activity
            .findItemAt(marker.getPosition());
        if (index != -1 && selectedCluster == null)
        {
            this.activity.infoPager.setCurrentItem(index);
        }
        else if (selectedCluster != null && selectedCluster.getSize() > 1)
        {
            // A cluster with more than one point opens a menu instead of changing the page.
            this.activity.showClusterMenu(selectedCluster);
        }
        else if (selectedCluster != null && selectedCluster.getSize() == 1)
        {
            // A single-point cluster selects the page by the point's own index, not by the marker
            // index.
            for (NearbyPoint item : selectedCluster.getItems())
            {
                this.activity.infoPager.setCurrentItem(item.getIndex());
            }
        }
        return false;
    }
}
