// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): plain Java map state and drawing, no
// native engine and no tiles.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The map view: a plain background with the overlays drawn over it. A drag pans the map; a tap
 * hits the top marker under the finger, else a polyline, else the map itself.
 */
public class MapView extends FrameLayout
{
    static final int MARKER_RADIUS_PX = 24;

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean zoomControlsShown = true;
    private boolean paused;
    private float downX;
    private float downY;
    private boolean dragging;
    private MapStatus dragStart;

    public MapView(Context context)
    {
        super(context);
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    public BaiduMap getMap()
    {
        return map;
    }

    public void showZoomControls(boolean show)
    {
        // Only the flag is kept and no zoom buttons are ever drawn, whereas the SDK's view shows
        // or hides its own zoom controls.
        zoomControlsShown = show;
    }

    public void onResume()
    {
        paused = false;
        invalidate();
    }

    public void onPause()
    {
        // Pausing here only stops the overlays being drawn, since onDraw still paints the
        // background, whereas the SDK pauses its map rendering.
        paused = true;
    }

    public void onDestroy()
    {
        map.clear();
        map.setOnMapClickListener(null);
        map.setOnMapStatusChangeListener(null);
        map.setOnMapTouchListener(null);
        map.setOnMarkerClickListener(null);
        map.setOnPolylineClickListener(null);
    }

    private List<Overlay> overlaysByZ()
    {
        List<Overlay> sorted = new ArrayList<Overlay>(map.overlays);
        Collections.sort(sorted, new Comparator<Overlay>()
        {
            @Override
            public int compare(Overlay a, Overlay b)
            {
                return a.zIndex < b.zIndex ? -1 : (a.zIndex == b.zIndex ? 0 : 1);
            }
        });
        return sorted;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        canvas.drawColor(0xFFF2EFE9);
        if (paused)
        {
            return;
        }
        Projection projection = map.getProjection();
        for (Overlay overlay : overlaysByZ())
        {
            if (overlay.visible)
            {
                overlay.draw(canvas, projection, paint, this);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow window = map.infoWindow;
        if (window != null && window.view.getParent() == this)
        {
            View v = window.view;
            Point p = map.getProjection().toScreenLocation(window.position);
            int x = p.x - v.getMeasuredWidth() / 2;
            int y = p.y + window.yOffset - v.getMeasuredHeight();
            v.layout(x, y, x + v.getMeasuredWidth(), y + v.getMeasuredHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (map.touchListener != null)
        {
            map.touchListener.onTouch(event);
        }
        // Only a one-finger drag and a tap are handled, with no pinch or double-tap zoom, unlike
        // the SDK's map, which zooms on both gestures.
        switch (event.getAction() & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                dragStart = map.getMapStatus();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (!dragging && Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop())
                {
                    dragging = true;
                    if (map.statusChangeListener != null)
                    {
                        map.statusChangeListener.onMapStatusChangeStart(map.getMapStatus());
                    }
                }
                if (dragging)
                {
                    // The point that was under the finger stays under it.
                    Projection start = new Projection(dragStart, getWidth(), getHeight());
                    LatLng centre = start.fromScreenLocation(new Point(Math.round(getWidth() / 2f - dx), Math.round(getHeight() / 2f - dy)));
                    map.dragTo(new MapStatus(centre, dragStart.zoom));
                    if (map.statusChangeListener != null)
                    {
                        map.statusChangeListener.onMapStatusChange(map.getMapStatus());
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging)
                {
                    dragging = false;
                    if (map.statusChangeListener != null)
                    {
                        map.statusChangeListener.onMapStatusChangeFinish(map.getMapStatus());
                    }
                }
                else
                {
                    tap(Math.round(event.getX()), Math.round(event.getY()));
                }
                return true;
            default:
                return true;
        }
    }

    private void tap(int x, int y)
    {
        Projection projection = map.getProjection();
        List<Overlay> sorted = overlaysByZ();
        for (int i = sorted.size() - 1; i >= 0; i--)
        {
            Overlay overlay = sorted.get(i);
            if (overlay instanceof Marker && overlay.visible && map.markerClickListener != null)
            {
                Point p = projection.toScreenLocation(((Marker) overlay).position);
                // The icon stands above its position, so the hit area is centred a little higher.
                if (Math.hypot(p.x - x, p.y - MARKER_RADIUS_PX / 2 - y) <= MARKER_RADIUS_PX)
                {
                    map.markerClickListener.onMarkerClick((Marker) overlay);
                    return;
                }
            }
        }
        for (int i = sorted.size() - 1; i >= 0; i--)
        {
            Overlay overlay = sorted.get(i);
            if (overlay instanceof Polyline && overlay.visible && map.polylineClickListener != null
                    && ((Polyline) overlay).isNear(projection, x, y, MARKER_RADIUS_PX / 2f))
            {
                map.polylineClickListener.onPolylineClick((Polyline) overlay);
                return;
            }
        }
        if (map.mapClickListener != null)
        {
            map.mapClickListener.onMapClick(projection.fromScreenLocation(new Point(x, y)));
        }
    }
}
