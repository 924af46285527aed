// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): plain Java map state and drawing, no
// native engine and no tiles.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.model.LatLng;

/** A point marker with an icon. */
public final class Marker extends Overlay
{
    LatLng position;
    BitmapDescriptor icon;
    boolean draggable;

    public LatLng getPosition()
    {
        return position;
    }

    public void setPosition(LatLng position)
    {
        this.position = position;
        changed();
    }

    public void setIcon(BitmapDescriptor icon)
    {
        this.icon = icon;
        changed();
    }

    @Override
    void draw(Canvas canvas, Projection projection, Paint paint, MapView view)
    {
        Point p = projection.toScreenLocation(position);
        Drawable d = null;
        if (icon != null)
        {
            try
            {
                d = view.getResources().getDrawable(icon.resourceId);
            }
            catch (RuntimeException e)
            {
                d = null;
            }
        }
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0)
        {
            // The icon's bottom centre sits on the position, as a pin does.
            int w = d.getIntrinsicWidth();
            int h = d.getIntrinsicHeight();
            d.setBounds(p.x - w / 2, p.y - h, p.x + w / 2, p.y);
            d.draw(canvas);
        }
        else
        {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFE53935);
            canvas.drawCircle(p.x, p.y, MapView.MARKER_RADIUS_PX / 2f, paint);
        }
    }
}
