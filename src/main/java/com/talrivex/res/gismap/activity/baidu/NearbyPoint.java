/*
 * Holds one nearby resource's map position and its index into the activity's item lists, as the
 * item type that clusters group. MarkerClickListener and ClusterMarkerTask use the index to link a
 * cluster member back to its pager page and to the selection.
 */
package com.talrivex.res.gismap.activity.baidu;

import com.baidu.mapapi.model.LatLng;
import com.talrivex.ui.cluster.ClusterItem;

class NearbyPoint implements ClusterItem
{
    private LatLng position;
    private int index;
    final NearbyMapBaseActivity activity;

    NearbyPoint(NearbyMapBaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public LatLng getPosition()
    {
        return position;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public void setPosition(LatLng position)
    {
        this.position = position;
    }

    public int getIndex()
    {
        return index;
    }
}
