// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): plain Java map state and drawing, no
// native engine and no tiles.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;

/** Something drawn on a BaiduMap; it stays there until remove() or BaiduMap.clear(). */
public abstract class Overlay
{
    BaiduMap map;
    int zIndex;
    boolean visible = true;
    Bundle extraInfo;

    public void remove()
    {
        if (map != null)
        {
            map.removeOverlay(this);
            map = null;
        }
    }

    public boolean isVisible()
    {
        return visible;
    }

    public Bundle getExtraInfo()
    {
        return extraInfo;
    }

    abstract void draw(Canvas canvas, Projection projection, Paint paint, MapView view);

    void changed()
    {
        if (map != null)
        {
            map.redraw();
        }
    }
}
