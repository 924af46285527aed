// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): plain Java map state and drawing, no
// native engine and no tiles.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The map shown by a MapView: it holds the camera (centre and zoom), the overlays and the info
 * window, and tells the registered listeners about camera changes, taps and touches.
 */
public class BaiduMap
{
    public interface OnMapClickListener
    {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapStatusChangeListener
    {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapTouchListener
    {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener
    {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener
    {
        boolean onPolylineClick(Polyline polyline);
    }

    /** The camera a new map starts with (Beijing, city level), until the app moves it. */
    private static final LatLng DEFAULT_CENTRE = new LatLng(39.914935, 116.403119);

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MapStatus status = new MapStatus(DEFAULT_CENTRE, 12);
    private float minZoom = 3;
    private float maxZoom = 21;
    private boolean myLocationEnabled;
    final List<Overlay> overlays = new ArrayList<Overlay>();
    InfoWindow infoWindow;

    OnMapClickListener mapClickListener;
    OnMapStatusChangeListener statusChangeListener;
    OnMapTouchListener touchListener;
    OnMarkerClickListener markerClickListener;
    OnPolylineClickListener polylineClickListener;

    BaiduMap(MapView view)
    {
        this.view = view;
    }

    public Overlay addOverlay(OverlayOptions options)
    {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        redraw();
        return overlay;
    }

    void removeOverlay(Overlay overlay)
    {
        overlays.remove(overlay);
        redraw();
    }

    /** Removes every overlay and the info window. */
    public void clear()
    {
        for (Overlay overlay : overlays)
        {
            overlay.map = null;
        }
        overlays.clear();
        hideInfoWindow();
        redraw();
    }

    public void setMapStatus(MapStatusUpdate update)
    {
        moveTo(update.applyTo(status, minZoom, maxZoom));
    }

    /** Moves the camera at once; the listeners hear start, change and finish as for a short animation. */
    public void animateMapStatus(MapStatusUpdate update)
    {
        moveTo(update.applyTo(status, minZoom, maxZoom));
    }

    private void moveTo(final MapStatus newStatus)
    {
        status = newStatus;
        redraw();
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                OnMapStatusChangeListener l = statusChangeListener;
                if (l != null)
                {
                    l.onMapStatusChangeStart(newStatus);
                    l.onMapStatusChange(newStatus);
                    l.onMapStatusChangeFinish(newStatus);
                }
            }
        });
    }

    /** Sets the camera while the user drags the map; the view tells the listener itself. */
    void dragTo(MapStatus newStatus)
    {
        status = newStatus;
        redraw();
    }

    public MapStatus getMapStatus()
    {
        return status;
    }

    public float getMaxZoomLevel()
    {
        return maxZoom;
    }

    public float getMinZoomLevel()
    {
        return minZoom;
    }

    public void setMaxAndMinZoomLevel(float max, float min)
    {
        if (min > max)
        {
            return;
        }
        maxZoom = Math.min(21, max);
        minZoom = Math.max(3, min);
        if (status.zoom > maxZoom || status.zoom < minZoom)
        {
            moveTo(new MapStatus(status.target, Math.max(minZoom, Math.min(maxZoom, status.zoom))));
        }
    }

    public Projection getProjection()
    {
        return new Projection(status, view.getWidth(), view.getHeight());
    }

    public void setMyLocationEnabled(boolean enabled)
    {
        myLocationEnabled = enabled;
    }

    public void showInfoWindow(InfoWindow window)
    {
        hideInfoWindow();
        infoWindow = window;
        view.addView(window.view);
    }

    public void hideInfoWindow()
    {
        if (infoWindow != null)
        {
            view.removeView(infoWindow.view);
            infoWindow = null;
        }
    }

    public void setOnMapClickListener(OnMapClickListener listener)
    {
        mapClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener)
    {
        statusChangeListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener)
    {
        touchListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener)
    {
        markerClickListener = listener;
    }

    public void setOnPolylineClickListener(OnPolylineClickListener listener)
    {
        polylineClickListener = listener;
    }

    void redraw()
    {
        view.requestLayout();
        view.invalidate();
    }
}
