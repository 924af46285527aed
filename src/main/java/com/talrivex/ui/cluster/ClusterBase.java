package com.talrivex.ui.cluster;

import com.baidu.mapapi.model.LatLng;

import java.util.Collection;

/**
 * A group of cluster items shown at one position.
 */
public interface ClusterBase<T extends ClusterItem> {
    /**
     * The map position at which the whole group is drawn.
     */
    public LatLng getPosition();

    public Collection<T> getItems();

    /**
     * Number of items in the group. SingleItemCluster always returns 1.
     */
    public int getSize();
}
