// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): plain Java map state and drawing, no
// native engine and no tiles.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/** A text label drawn centred on a position. */
public final class TextOptions extends OverlayOptions
{
    private LatLng position;
    private String text;
    private int zIndex;
    private int fontSize = 12;
    private boolean visible = true;

    public TextOptions position(LatLng position)
    {
        this.position = position;
        return this;
    }

    public TextOptions text(String text)
    {
        this.text = text;
        return this;
    }

    public TextOptions zIndex(int zIndex)
    {
        this.zIndex = zIndex;
        return this;
    }

    public TextOptions fontSize(int fontSize)
    {
        this.fontSize = fontSize;
        return this;
    }

    public TextOptions visible(boolean visible)
    {
        this.visible = visible;
        return this;
    }

    @Override
    Overlay createOverlay()
    {
        if (position == null || text == null)
        {
            throw new IllegalStateException("when you add a text overlay, you must set position and text");
        }
        final LatLng at = position;
        final String label = text;
        final int size = fontSize;
        // Unlike the SDK, which gives a Text overlay with setters for its text and position, this
        // gives a bare Overlay, so the label can't be changed once added.
        Overlay overlay = new Overlay()
        {
            @Override
            void draw(Canvas canvas, Projection projection, Paint paint, MapView view)
            {
                Point p = projection.toScreenLocation(at);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0xFF000000);
                paint.setTextSize(size);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(label, p.x, p.y, paint);
            }
        };
        overlay.zIndex = zIndex;
        overlay.visible = visible;
        return overlay;
    }
}
