// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): plain Java map state and drawing, no
// native engine and no tiles.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A named place the map shows. The stand-in draws no places, so none is ever tapped. */
public final class MapPoi
{
    private final String name;
    private final LatLng position;

    MapPoi(String name, LatLng position)
    {
        this.name = name;
        this.position = position;
    }

    public LatLng getPosition()
    {
        return position;
    }
}
