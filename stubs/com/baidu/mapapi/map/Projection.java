// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): plain Java map state and drawing, no
// native engine and no tiles.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Converts between the map view's pixels and coordinates with a spherical Mercator projection:
 * the world is 256 * 2^zoom pixels wide and the view's centre shows the map status target.
 */
public final class Projection
{
    private final double centreX;
    private final double centreY;
    private final double worldSize;
    private final int width;
    private final int height;

    Projection(MapStatus status, int width, int height)
    {
        this.worldSize = 256 * Math.pow(2, status.zoom);
        this.centreX = worldX(status.target.longitude);
        this.centreY = worldY(status.target.latitude);
        this.width = width;
        this.height = height;
    }

    private double worldX(double lng)
    {
        return (lng / 360 + 0.5) * worldSize;
    }

    private double worldY(double lat)
    {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, lat))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }

    public LatLng fromScreenLocation(Point point)
    {
        double x = centreX + point.x - width / 2.0;
        double y = centreY + point.y - height / 2.0;
        double lng = (x / worldSize - 0.5) * 360;
        double n = Math.PI * (1 - 2 * y / worldSize);
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }

    public Point toScreenLocation(LatLng latLng)
    {
        return new Point((int) Math.round(worldX(latLng.longitude) - centreX + width / 2.0),
                (int) Math.round(worldY(latLng.latitude) - centreY + height / 2.0));
    }

    /** Metres shown by one pixel at the given latitude. */
    double metersPerPixel(double latitude)
    {
        return 40075016.686 * Math.cos(Math.toRadians(latitude)) / worldSize;
    }
}
