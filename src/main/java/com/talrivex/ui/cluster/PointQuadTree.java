/*
 * Stores positioned items in a quad tree over a fixed rectangle and returns the items inside a
 * search rectangle. add drops points outside the root bounds, and insert descends to a leaf. A
 * leaf holding more than 50 items below depth 40 splits into four quadrants and reinserts its
 * items. search visits only nodes whose bounds intersect the range.
 */
package com.talrivex.ui.cluster;

import com.baidu.lbsapi.tools.Point;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

// Quad tree of positioned items; a node with null children is a leaf.
public class PointQuadTree<T extends Positionable> {
    private final int depth;
    private List<T> items;
    private final Bounds bounds;
    /**
     * Null while this node is a leaf. Once the node is subdivided, items is null and all of its
     * items live in the four children.
     */
    private List<PointQuadTree<T>> children = null;

    public PointQuadTree(double minX, double maxX, double minY, double maxY) {
        this(new Bounds(minX, maxX, minY, maxY));
    }

    private PointQuadTree(double minX, double maxX, double minY, double maxY, int depth) {
        this(new Bounds(minX, maxX, minY, maxY), depth);
    }

    public PointQuadTree(Bounds bounds) {
        this(bounds, 0);
    }

    private PointQuadTree(Bounds bounds, int depth) {
        this.bounds = bounds;
        this.depth = depth;
    }

    private void insert(double x, double y, T item) {
        if (children != null) {
            // Children are indexed 0 low-y/low-x, 1 low-y/high-x, 2 high-y/low-x and 3
            // high-y/high-x. A point exactly on a center line goes to the higher side.
            if (y < bounds.centerY) {
                if (x < bounds.centerX) {
                    children.get(0).insert(x, y, item);
                } else {
                    children.get(1).insert(x, y, item);
                }
            } else if (x < bounds.centerX) {
                children.get(2).insert(x, y, item);
            } else {
                children.get(3).insert(x, y, item);
            }
            return;
        }

        if (items == null) {
            items = new ArrayList<T>();
        }
        items.add(item);

        // split a full leaf into four children
        if (items.size() > 50 && depth < 40) {
            subdivide();
        }
    }

    private void collectInRange(Bounds range, Collection<T> results) {
    	
        if (!bounds.intersects(range)) {
            return;
        }
        if (children != null) {
            for (PointQuadTree<T> quad : children) {
            	quad.collectInRange(range, results);
            }
        } else if (items != null) {
            // A leaf lying wholly inside the range adds all its items without checking each point.
            if (range.contains(bounds)) {
                results.addAll(items);
            } else {
                for (T item : items) {
                    if (range.containsPoint(item.getPoint())) {
                        results.add(item);
                    }
                }
            }
        }
    }

    private void subdivide() {
        children = new ArrayList<PointQuadTree<T>>(4);
        children.add(new PointQuadTree<T>(bounds.minX, bounds.centerX, bounds.minY, bounds.centerY, depth + 1));
        children.add(new PointQuadTree<T>(bounds.centerX, bounds.maxX, bounds.minY, bounds.centerY, depth + 1));
        children.add(new PointQuadTree<T>(bounds.minX, bounds.centerX, bounds.centerY, bounds.maxY, depth + 1));
        children.add(new PointQuadTree<T>(bounds.centerX, bounds.maxX, bounds.centerY, bounds.maxY, depth + 1));

        // items is set to null before reinserting, so insert now sees children and routes each
        // item into a quadrant.
        List<T> toInsert = items;
        items = null;

        for (T item : toInsert) {
            insert(item.getPoint().x, item.getPoint().y, item);
        }
    }

    public Collection<T> search(Bounds searchBounds) {
        List<T> results = new ArrayList<T>();
   
        collectInRange(searchBounds, results);
        
        return results;
    }

    public void clear() {
        children = null;
        if (items != null) {
            items.clear();
        }
    }

    public void add(T item) {
        Point point = item.getPoint();
        if (bounds.contains(point.x, point.y)) {
            insert(point.x, point.y, item);
        }
    }
}
