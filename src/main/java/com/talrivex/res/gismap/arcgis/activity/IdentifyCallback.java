/*
 * Receives identify results, closes the loading dialog, and then either marks each result on the
 * map or centers the map on a result, depending on activity.showInRes. An error closes the same
 * dialog and shows its message as a toast.
 */
package com.talrivex.res.gismap.arcgis.activity;

import com.talrivex.res.gismap.R;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.view.LoadingDialog;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.CallbackListener;
import com.esri.core.tasks.identify.IdentifyResult;

import java.util.Map;

/**
 * <p>
 *    查询成功后显示结果
 * </p>
 * 
 */

class IdentifyCallback implements CallbackListener<IdentifyResult[]>{
	final ArcgisActivity activity;
	final LoadingDialog dialog;
	/**
	 * These are the query conditions given by the caller; when they are null, no result markers
	 * are drawn.
	 */
	final Map params;
	IdentifyCallback(ArcgisActivity activity,LoadingDialog dialog,Map params){
		this.activity=activity;
		this.dialog=dialog;
		this.params=params;
	}
    public void showResults(final IdentifyResult[] results) {
    	dialog.dismiss();

        Point p = null;
        // Each result's geometry is reduced to the center of its bounding envelope. p keeps only
        // the last one, so the recentering below uses the final result in the array.
        for (IdentifyResult result : results) {
        	Envelope env=new Envelope();
        	result.getGeometry().queryEnvelope(env);
        	p=env.getCenter();
			Point newPoint=p;
			// 非资源内显示且有查询条件时，在结果位置标注图标
			if(!activity.showInRes && null != params){
				activity.mapView.addMarker(newPoint,R.drawable.navi_map_gps_locked);
			}
        }
        // 资源内显示时，地图居中到结果位置
        if(activity.showInRes){
        	// 由于返回的坐标系跟GPS一样都是4326，所以要做转换
			Point newPoint=(Point)GeometryEngine.project(p, SpatialReference.create(4326), activity.mapView.getSpatialReference());
			activity.mapView.centerAt(newPoint,  true);
        }
    }

    @Override
    public void onCallback(IdentifyResult[] objects) {
        showResults(objects);
    }

    @Override
    public void onError(Throwable e) {
    		dialog.dismiss();
    		AlertDialog.makeToast(activity, MsgType.ERROR, e.getMessage()).show();
    }
}
