// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): plain Java map state and drawing, no
// native engine and no tiles.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

/** A view shown above a position on the map, yOffset pixels higher. */
public class InfoWindow
{
    final View view;
    final LatLng position;
    final int yOffset;

    public InfoWindow(View view, LatLng position, int yOffset)
    {
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }
}
