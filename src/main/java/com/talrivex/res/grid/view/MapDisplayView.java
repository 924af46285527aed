/*
 * Map view contract, generic over the ViewGroup that hosts the map. Callers add layers by URL, set
 * the initial extent, center on or mark a location, draw polygons or an esri geometry Point, and
 * clear the drawing layer.
 */
package com.talrivex.res.grid.view;

import android.view.ViewGroup;

import com.talrivex.ui.BaseView;
import com.esri.core.geometry.Point;

import java.util.ArrayList;

/**
 * 地图展现页面
 */
public interface MapDisplayView<T extends ViewGroup> extends BaseView {

    void addLayer(String url);
    void initExtent(double xmin, double ymin, double xmax, double ymax);
    void centerAt(double latitude, double longitude);
    void showMyLocation(double latitude, double longitude, boolean isWgs84);
    void drawPolygons(ArrayList polygons);
    void clearDrawLayer();
    T getMapView();
    void drawPoints(Point pointNowLocation);

}
