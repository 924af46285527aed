// Stand-in for the ArcGIS toolkit's com.esri.android.toolkit.map.MapViewHelper: a helper bound to
// one MapView.
package com.esri.android.toolkit.map;

import com.esri.android.map.MapView;

public class MapViewHelper
{
    private final MapView mapView;

    public MapViewHelper(MapView mapView)
    {
        this.mapView = mapView;
    }

    public MapView getMapView()
    {
        return mapView;
    }
}
