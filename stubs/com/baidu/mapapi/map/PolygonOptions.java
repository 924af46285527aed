// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): plain Java map state and drawing, no
// native engine and no tiles.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions extends OverlayOptions
{
    private List<LatLng> points;
    private Stroke stroke;
    private int fillColor = 0xFF000000;
    private Bundle extraInfo;
    private boolean visible = true;

    public PolygonOptions points(List<LatLng> points)
    {
        if (points == null || points.size() <= 2)
        {
            throw new IllegalArgumentException("points count can not less than three");
        }
        this.points = points;
        return this;
    }

    public PolygonOptions stroke(Stroke stroke)
    {
        this.stroke = stroke;
        return this;
    }

    public PolygonOptions fillColor(int color)
    {
        this.fillColor = color;
        return this;
    }

    public PolygonOptions extraInfo(Bundle extraInfo)
    {
        this.extraInfo = extraInfo;
        return this;
    }

    public PolygonOptions visible(boolean visible)
    {
        this.visible = visible;
        return this;
    }

    public List<LatLng> getPoints()
    {
        return points;
    }

    public Bundle getExtraInfo()
    {
        return extraInfo;
    }

    @Override
    Overlay createOverlay()
    {
        if (points == null)
        {
            throw new IllegalStateException("when you add polygon, you must at least supply 3 points");
        }
        Polygon polygon = new Polygon();
        polygon.points = new ArrayList<LatLng>(points);
        polygon.stroke = stroke;
        polygon.fillColor = fillColor;
        polygon.extraInfo = extraInfo;
        polygon.visible = visible;
        return polygon;
    }
}
