// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): plain Java map state and drawing, no
// native engine and no tiles.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A change to the map's camera: a new centre and/or a new zoom; what it leaves out stays. */
public final class MapStatusUpdate
{
    final LatLng target;
    final float zoom;

    MapStatusUpdate(LatLng target, float zoom)
    {
        this.target = target;
        this.zoom = zoom;
    }

    MapStatus applyTo(MapStatus current, float minZoom, float maxZoom)
    {
        LatLng newTarget = target != null ? target : current.target;
        float newZoom = Float.isNaN(zoom) ? current.zoom : Math.max(minZoom, Math.min(maxZoom, zoom));
        return new MapStatus(newTarget, newZoom);
    }
}
