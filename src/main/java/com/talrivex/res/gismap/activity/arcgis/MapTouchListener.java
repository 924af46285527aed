/*
 * Map touch handler that leaves all gesture handling to MapOnTouchListener and only records, in
 * the activity's skipPanEvent, whether the last gesture was a fling the base listener handled. A
 * finished drag clears the flag, and a fling sets it to the base onFling result.
 */
package com.talrivex.res.gismap.activity.arcgis;

import android.content.Context;
import android.view.MotionEvent;

import com.esri.android.map.MapOnTouchListener;
import com.esri.android.map.MapView;

public class MapTouchListener extends MapOnTouchListener {

    final TJShowMyLocationActivity activity;

    public MapTouchListener(TJShowMyLocationActivity activity, Context context, MapView view) {
        super(context, view);
        this.activity = activity;
    }

    /**
     * 重写MapOnTouchListener的onDragPointerUp
     */
    @Override
    public boolean onDragPointerUp(MotionEvent from, MotionEvent to){
        activity.skipPanEvent = false;
        return super.onDragPointerUp(from, to);
    }

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        boolean ret = super.onFling(event1, event2, velocityX, velocityY);
        activity.skipPanEvent = ret;
        return ret;
    }
    
}
