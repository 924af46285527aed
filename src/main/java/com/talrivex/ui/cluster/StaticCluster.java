/*
 * A cluster of items at a fixed center given at construction. Items can be added and removed, and
 * the size follows the list.
 */
package com.talrivex.ui.cluster;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/*  StaticCluster means markers that near by are clustered,
 *  so, these markers are KnownAs StaticCluster
 */

public class StaticCluster<T extends ClusterItem> implements ClusterBase<T> {
    private final LatLng center;
    /**
     * The list allows duplicates, and removeItem drops the first equal entry. getItems returns
     * this live list rather than a copy.
     */
    private final List<T> items = new ArrayList<T>();

    public StaticCluster(LatLng latLng) {
        center = latLng;
    }

    @Override
    public LatLng getPosition() {
        return center;
    }

    public boolean addItem(T item) {
        return this.items.add(item);
    }

    @Override
    public Collection<T> getItems() {
        return items;
    }

    public boolean removeItem(T item) {
        return this.items.remove(item);
    }

    @Override
    public int getSize() {
        return items.size();
    }

    @Override
    public String toString() {
        return "StaticCluster{" +
                "mCenter=" + center +
                ", mItems.size=" + items.size() +
                '}';
    }
}
