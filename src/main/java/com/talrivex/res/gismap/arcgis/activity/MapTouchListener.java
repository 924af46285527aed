/*
 * Turns a single tap into an identify request around the tapped map point for the currently shown
 * layers. IdentifyCalloutTask runs the request with the map's size, extent and spatial reference.
 */
package com.talrivex.res.gismap.arcgis.activity;

import android.content.Context;
import android.view.MotionEvent;

import com.esri.android.map.MapOnTouchListener;
import com.esri.android.map.MapView;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.tasks.identify.IdentifyParameters;

/**
 * 监听地图拖动滑动以及触屏点击事件
 *
 */
public class MapTouchListener extends MapOnTouchListener{
	final ArcgisActivity activity;
 
    public MapTouchListener(ArcgisActivity activity, Context context, MapView view) {
    	
        super(context, view);
		this.activity=activity;
    }


    @Override  
    public boolean onDragPointerMove(MotionEvent from, MotionEvent to) {
        // Delegates unchanged to the library's drag handling.
        return super.onDragPointerMove(from, to);
    }  

    @Override
    public boolean onSingleTap(MotionEvent event) {
    	// 资源内显示或者没有显示图层时不执行
    	if(!activity.showInRes && null != activity.showLayers && 0 < activity.showLayers.length){
			Point centerPoint = activity.mapView.toMapPoint(event.getX(), event.getY());
			// Stored on the activity before the task starts.
			activity.centerPoint=centerPoint;
			IdentifyCalloutTask task=new IdentifyCalloutTask(activity);
			IdentifyParameters params= new IdentifyParameters();
			params.setReturnGeometry(true);
			params.setLayers(activity.showLayers);
			params.setGeometry(centerPoint);
			params.setMapWidth(activity.mapView.getWidth());
			params.setMapHeight(activity.mapView.getHeight());
			params.setSpatialReference(activity.mapView.getSpatialReference());
			// The tolerance is in screen pixels, so features within 20 px of the tap are matched.
			params.setTolerance(20);
			Envelope extent=new Envelope();
			activity.mapView.getExtent().queryEnvelope(extent);
			params.setMapExtent(extent);
			task.execute(params);
    	}

		// The tap is reported as handled even when no request is sent.
		return true;
    }
}
