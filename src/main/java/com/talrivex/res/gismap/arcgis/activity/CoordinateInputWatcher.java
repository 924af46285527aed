/*
 * Recenters the map whenever the location input changes. The typed text is read as longitude, then
 * latitude, and projected from WGS84 into the map's spatial reference. Only onTextChanged does any
 * work.
 */
package com.talrivex.res.gismap.arcgis.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;

/**
 * 
 * 监听输入框的坐标变化，变更地图中心点
 *
 */
class CoordinateInputWatcher implements TextWatcher{
	final ArcgisActivity activity;
	
	CoordinateInputWatcher(ArcgisActivity activity){
		this.activity=activity;
	}

	@Override
	public void afterTextChanged(Editable arg0) {
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}

	@Override
	public void onTextChanged(CharSequence text, int textStart,
			int textBefore, int textCount) {
			if(null == activity.locationEdit){
				return;
			}
			if(StringUtil.isBlank(activity.locationEdit.getText())){
				return;
			}
			// Splitting accepts an ASCII or a full-width comma, so "117.2,39.1" and "117.2，39.1"
			// both yield two parts; any other number of parts is ignored.
			String[] coords=StringUtil.toStringValue(text).split(",|，"); 
			if(2 == coords.length){
				try {
					Point newPoint=(Point)GeometryEngine.project(new Point(ValueConverter.toDouble(coords[0]), ValueConverter.toDouble(coords[1])), SpatialReference.create(4326), activity.mapView.getSpatialReference());
					activity.mapView.centerAt(newPoint, true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
	}
}
