/*
 * Keeps the map in step with the result pager. Selecting a page centres the map, with animation,
 * on that result's point projected from spatial reference 4326, makes it the highlighted index and
 * redraws all markers. The position indexes resultPoints, whose size sets the pager's page count.
 * Scroll callbacks do nothing.
 */
package com.talrivex.res.gismap.activity.arcgis;

import android.support.v4.view.ViewPager;

import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;

/**
 * 页面切换监听器
 */
class ResourcePageChangeListener implements ViewPager.OnPageChangeListener {

    final NearbyResourceArcgisActivity activity;

    /**
     * 构造方法
     * 
     * @param activity 地图页面对象
     */
    ResourcePageChangeListener(NearbyResourceArcgisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.mapView.centerAt(
            (Point) GeometryEngine.project(activity.resultPoints.get(position), SpatialReference.create(4326),
                activity.mapView.getSpatialReference()), true);
        activity.highlightIndex = position;
        activity.mapView.getGraphicsLayer().removeAll();
        activity.drawMarkers();
    }

}
