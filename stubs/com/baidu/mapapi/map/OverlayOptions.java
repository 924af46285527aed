// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): plain Java map state and drawing, no
// native engine and no tiles.
package com.baidu.mapapi.map;

/** Describes an overlay; BaiduMap.addOverlay turns it into the overlay it draws. */
public abstract class OverlayOptions
{
    abstract Overlay createOverlay();
}
