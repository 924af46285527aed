package com.talrivex.ui.cluster;

import com.baidu.lbsapi.tools.Point;
import com.baidu.mapapi.model.LatLng;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

/*
    SingleItemCluster mean not really clustered, just be single marker which does not cluster yet.
    its data be inited to reduce creating operation.
 */
class SingleItemCluster<T extends ClusterItem> implements ClusterBase<T>, Positionable {
    final T item;
    private final LatLng position;
    private final Point point;
    //cache item set
    private Set<T> items;

    /**
     * Position, projected point and item set are computed once here. A later change to the item's
     * position is not seen.
     */
    SingleItemCluster(T item) {
        this.item = item;
        this.position = item.getPosition();
        this.point = ClusterManager.defaultProjection.project(this.position);
        // Immutable one-element set: adding to it throws UnsupportedOperationException.
        this.items = Collections.singleton(this.item);
    }

    @Override
    public LatLng getPosition() {
        return this.position;
    }

    @Override
    public Collection getItems() {
        return getItemSet();
    }
    @Override
    public int getSize() {
        return 1;
    }

    @Override
    public Point getPoint() {
        return this.point;
    }
    
	public Set<T> getItemSet() {
        return this.items;
    }
}
