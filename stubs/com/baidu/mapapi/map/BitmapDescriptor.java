// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): plain Java map state and drawing, no
// native engine and no tiles.
package com.baidu.mapapi.map;

/** An icon for a marker, named by its drawable resource id. */
public final class BitmapDescriptor
{
    final int resourceId;

    BitmapDescriptor(int resourceId)
    {
        this.resourceId = resourceId;
    }
}
