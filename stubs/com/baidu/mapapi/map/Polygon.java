// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): plain Java map state and drawing, no
// native engine and no tiles.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/** A filled, outlined area. */
public final class Polygon extends Overlay
{
    List<LatLng> points;
    Stroke stroke;
    int fillColor;

    public List<LatLng> getPoints()
    {
        return points;
    }

    @Override
    void draw(Canvas canvas, Projection projection, Paint paint, MapView view)
    {
        Path path = Polyline.path(points, projection);
        path.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawPath(path, paint);
        if (stroke != null)
        {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke.strokeWidth);
            paint.setColor(stroke.color);
            canvas.drawPath(path, paint);
        }
    }
}
