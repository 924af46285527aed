// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): plain Java map state and drawing, no
// native engine and no tiles.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/** A filled circle of a radius in metres around a centre. */
public final class CircleOptions extends OverlayOptions
{
    private int radius;
    private LatLng center;
    private int fillColor = 0xFF000000;
    private boolean visible = true;

    public CircleOptions radius(int radius)
    {
        this.radius = radius;
        return this;
    }

    public CircleOptions center(LatLng center)
    {
        this.center = center;
        return this;
    }

    public CircleOptions fillColor(int color)
    {
        this.fillColor = color;
        return this;
    }

    public CircleOptions visible(boolean visible)
    {
        this.visible = visible;
        return this;
    }

    @Override
    Overlay createOverlay()
    {
        if (center == null)
        {
            throw new IllegalStateException("when you add circle, you must set center");
        }
        final LatLng c = center;
        final int r = radius;
        final int color = fillColor;
        Overlay circle = new Overlay()
        {
            @Override
            void draw(Canvas canvas, Projection projection, Paint paint, MapView view)
            {
                Point p = projection.toScreenLocation(c);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(color);
                canvas.drawCircle(p.x, p.y, (float) (r / projection.metersPerPixel(c.latitude)), paint);
            }
        };
        circle.visible = visible;
        return circle;
    }
}
