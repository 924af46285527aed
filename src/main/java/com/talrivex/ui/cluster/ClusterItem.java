package com.talrivex.ui.cluster;

import com.baidu.mapapi.model.LatLng;

/**
 * An item that can be clustered by its position.
 */
public interface ClusterItem {
    /**
     * Read once, when the item is wrapped in a SingleItemCluster.
     */
    public LatLng getPosition();
}
