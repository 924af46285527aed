/*
 * An axis-aligned rectangle with a precomputed center, used for quad tree nodes and search ranges.
 */
package com.talrivex.ui.cluster;

import com.baidu.lbsapi.tools.Point;

public class Bounds {
    public final double minX, minY, maxX, maxY;
    public final double centerX, centerY;

    /**
     * Arguments are ordered minX, maxX, minY, maxY, not as x,y pairs.
     */
    public Bounds(double minX, double maxX, double minY, double maxY) {
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
        this.centerX = (minX + maxX) / 2;
        this.centerY = (minY + maxY) / 2;
    }

    /**
     * Inclusive on every edge, so a point on the border counts as inside.
     */
    public boolean contains(double x, double y) {
        return minX <= x && x <= maxX && minY <= y && y <= maxY;
    }
    
    public boolean intersects(double minX, double maxX, double minY, double maxY) {
        // The comparison is strict: rectangles that only share an edge, such as [0,1] and [1,2] on
        // x, do not intersect.
        return this.minX < maxX && minX < this.maxX && this.minY < maxY && minY < this.maxY;
    }
    
    
    public boolean containsPoint(Point point) {
        return contains(point.x, point.y);
    }

    public boolean contains(Bounds bounds) {
        return bounds.minX >= minX && bounds.maxX <= maxX && bounds.minY >= minY && bounds.maxY <= maxY;
    }

    public boolean intersects(Bounds bounds) {
        return intersects(bounds.minX, bounds.maxX, bounds.minY, bounds.maxY);
    }

}
