/*
 * Mercator projection scaled by scale. Longitude 0 maps to x 0.5·scale and latitude 0 to y
 * 0.5·scale, and northern latitudes give smaller y.
 */
package com.talrivex.ui.cluster;

import com.baidu.lbsapi.tools.Point;
import com.baidu.mapapi.model.LatLng;

/**
 * 将经纬度按墨卡托投影转换为按 scale 缩放的平面坐标
 */
public class Projection {
    final double scale;

    public Projection(double scale) {
        this.scale = scale;
    }

    public Point project(LatLng point) {
        double x = point.longitude / 360 + 0.5;
        double siny = Math.sin(Math.toRadians(point.latitude));
        double y = 0.5 * Math.log((1 + siny) / (1 - siny)) / -(2 * Math.PI) + 0.5;
        return new Point(x * scale, y * scale);
    }

}
