/*
 * Watches touches on the map and reloads the nearby clusters at the current zoom level when a
 * touch ends after a drag.
 */
package com.talrivex.res.gismap.activity.baidu;

import android.view.MotionEvent;

import com.baidu.mapapi.map.BaiduMap;

class MapTouchListener implements BaiduMap.OnMapTouchListener
{
    /**
     * Coordinates of the last ACTION_DOWN, compared against the following ACTION_UP.
     */
    private double lastDownX;
    private double lastDownY;
	final  NearbyResourceActivity activity;
	
	MapTouchListener(NearbyResourceActivity activity){
		this.activity=activity;
	}
	
	@Override
    public void onTouch(MotionEvent event)
    {
        switch (event.getAction() & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN:
                lastDownX = event.getX();
                lastDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:

                // A move of more than a third of tapSlop on either axis counts as a drag. With
                // tapSlop 24, a 9-pixel move reloads and an 8-pixel move does not.
                if (Math.abs(lastDownX - event.getX()) > this.activity.tapSlop
                    / 3
                    || Math
                        .abs(lastDownY - event.getY()) > this.activity.tapSlop
                        / 3)
                {
                    // reload after the map has been dragged
                    this.activity.loadNearby(this.activity.mapView
                        .getZoomLevel());
                }
                break;
        }
    }
}
