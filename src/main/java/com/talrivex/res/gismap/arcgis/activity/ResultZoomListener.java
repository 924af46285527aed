/*
 * Handles a tap in a multi-result callout: it hides the callout, zooms to the tapped feature and
 * reopens the callout with only that result. It stores the feature's envelope center as the
 * activity's centerPoint before calling showCallout, which anchors there and then clears the
 * field. Because the new array has one element, the single row it shows gets the detail listener.
 */
package com.talrivex.res.gismap.arcgis.activity;

import android.view.View;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.tasks.identify.IdentifyResult;

/**
 * 结果缩放监听
 */
class ResultZoomListener implements View.OnClickListener{
	final IdentifyCalloutTask task;
	
	ResultZoomListener(IdentifyCalloutTask task){
		this.task = task;
	}
	
	@Override
	public void onClick(View v) {
		//隐藏标签
		if(task.activity.mapView.getCallout().isShowing()){
			task.activity.mapView.getCallout().hide();
		}
		//放大所选几何对象
		IdentifyResult result = (IdentifyResult)v.getTag();
		// create an envelope entity.
		Envelope e = new Envelope();
		//set the envelope entity the extent of this geometry
		result.getGeometry().queryEnvelope(e);
		
		 //获取中心点
		Point center = e.getCenter();
		if(center != null){
			// Must be set before showCallout, which reads it as the anchor and then resets it to
			// null.
			task.activity.centerPoint = center;
			// 中心点由WGS84投影到地图坐标系
			task.activity.mapView.centerAt((Point) GeometryEngine.project(center, SpatialReference.create(4326),
					task.activity.mapView.getSpatialReference()), true);
			//以中心点向外扩展显示范围
			double top = center.getY()+0.00045045045045045046;
			double bottom = center.getY()-0.00045045045045045046;
			double right = center.getX()+0.00045045045045045046;
			double left = center.getX()-0.00045045045045045046;
			// Same square box around the center as in ResultDetailListener.
			task.activity.mapView.setExtent(new Envelope(left, bottom, right, top));
		}
		
		//更新标签(只显示点击的对象)
		task.showCallout(new IdentifyResult[]{result});

	}
}
