package com.talrivex.ui.cluster;

import com.baidu.lbsapi.tools.Point;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Groups items whose projected points lie within one icon-sized square of a seed item. Results
 * reflect only items added before the cluster call.
 */
public class ClusterManager<T extends ClusterItem> {

    // Converts LatLng to simple Cartesian coordinates; shared with SingleItemCluster.
    static final Projection defaultProjection = new Projection(1);
    private final Collection<SingleItemCluster<T>> items = new ArrayList<SingleItemCluster<T>>();
    /**
     * Covers the unit square, which is the output range of defaultProjection at scale 1.
     */
    private final PointQuadTree<SingleItemCluster<T>> quadTree = new PointQuadTree<SingleItemCluster<T>>(0, 1, 0, 1);
    
    private int zoom=0;
    // distanceSquared to work out which markers are near each other.
    private double distanceSquared(Point a, Point b) {
        return (a.x - b.x) * (a.x - b.x) + (a.y - b.y) * (a.y - b.y);
    }

    // Square search bounds of the given size centred on the point.
    private Bounds boundsAround(Point point, double iconSize) {
        double half = (iconSize / 2);
        return new Bounds(point.x - half, point.x + half, point.y - half, point.y + half);
    }

    public int getZoom(){
    	return zoom;
    }
    public Set<? extends ClusterBase<T>> cluster(double zoom) {
    	this.zoom = (int)zoom;
        final Set visited = new HashSet();
        final Set results = new HashSet();
        final Map<SingleItemCluster<T>, Double> distanceToCluster = new HashMap<SingleItemCluster<T>, Double>();
        final Map<SingleItemCluster<T>, StaticCluster<T>> itemToCluster = new HashMap<SingleItemCluster<T>, StaticCluster<T>>();

        // Icon size as a fraction of the world: 100 px over a 256 px tile scaled by 2^zoom. For
        // example, zoom 0 gives about 0.39 and zoom 10 about 0.00038.
        final double iconSize = 100D / Math.pow(2, this.zoom) / 256;
        // The quadTree lock guards both items and the tree, as in addItem and clear.
        synchronized (quadTree) {
            for (SingleItemCluster<T> candidate : items) {
                if (visited.contains(candidate)) {
                    continue;
                }
                Bounds searchBounds = boundsAround(candidate.getPoint() , iconSize);
                Collection<SingleItemCluster<T>> clusterItems = quadTree.search(searchBounds);
                // only this marker in range: keep it as a single item
                if (clusterItems.size() == 1) {
                    results.add(candidate);
                    visited.add(candidate);
                    distanceToCluster.put(candidate, 0D);
                    continue;
                }

                // more than one marker in range: build a cluster
                StaticCluster<T> cluster = new StaticCluster<T>(candidate.item.getPosition());
                results.add(cluster);

                for (SingleItemCluster<T> clusterItem : clusterItems) {
                    Double existingDistance = distanceToCluster.get(clusterItem);
                    double distance = distanceSquared(clusterItem.getPoint() , candidate.getPoint());
                    if (existingDistance != null) {
                        // Item already belongs to another cluster. Check if it's closer to this cluster.
                        if (existingDistance < distance) {
                            continue;
                        }
                        // Move item to the closer cluster.
                        itemToCluster.get(clusterItem).removeItem(clusterItem.item);
                    }
                    distanceToCluster.put(clusterItem, distance);
                    cluster.addItem(clusterItem.item);
                    itemToCluster.put(clusterItem, cluster);
                }
                // Visited items never seed their own cluster, but a later seed can still pull them
                // if it is closer.
                visited.addAll(clusterItems);
            }
        }
        return results;
    }

    /**
     * Adds an item to be clustered by the next call of cluster.
     * @param item the item to add
     */
    public void addItem(T item) {
        SingleItemCluster<T> clusterItem = new SingleItemCluster<T>(item);
        synchronized (quadTree) {
            items.add(clusterItem);
            quadTree.add(clusterItem);
        }
    }

    public void clear() {
        synchronized (quadTree) {
            items.clear();
            quadTree.clear();
        }
    }
}
