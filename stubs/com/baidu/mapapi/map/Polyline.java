// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): plain Java map state and drawing, no
// native engine and no tiles.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** A line through a list of points. */
public final class Polyline extends Overlay
{
    List<LatLng> points = new ArrayList<LatLng>();
    int width;
    int color;

    public List<LatLng> getPoints()
    {
        return points;
    }

    public void setPoints(List<LatLng> points)
    {
        if (points == null || points.size() < 2)
        {
            throw new IllegalArgumentException("points count can not less than 2");
        }
        this.points = new ArrayList<LatLng>(points);
        changed();
    }

    static Path path(List<LatLng> points, Projection projection)
    {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++)
        {
            Point p = projection.toScreenLocation(points.get(i));
            if (i == 0)
            {
                path.moveTo(p.x, p.y);
            }
            else
            {
                path.lineTo(p.x, p.y);
            }
        }
        return path;
    }

    /** Whether the screen point lies within tolerance pixels of one of the line's segments. */
    boolean isNear(Projection projection, int x, int y, float tolerance)
    {
        for (int i = 1; i < points.size(); i++)
        {
            Point a = projection.toScreenLocation(points.get(i - 1));
            Point b = projection.toScreenLocation(points.get(i));
            double dx = b.x - a.x;
            double dy = b.y - a.y;
            double len2 = dx * dx + dy * dy;
            double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((x - a.x) * dx + (y - a.y) * dy) / len2));
            double px = a.x + t * dx - x;
            double py = a.y + t * dy - y;
            if (px * px + py * py <= tolerance * tolerance)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    void draw(Canvas canvas, Projection projection, Paint paint, MapView view)
    {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setColor(color);
        canvas.drawPath(path(points, projection), paint);
    }
}
