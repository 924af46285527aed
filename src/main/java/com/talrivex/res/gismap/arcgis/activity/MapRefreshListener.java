/*
 * Runs when the tool dialog closes. It recenters the map from the location field, sets an extent
 * from the range field, and removes layers other than the tiled base and graphics layers. It then
 * adds a dynamic layer with the selected layer ids and runs identify over the new extent.
 */
package com.talrivex.res.gismap.arcgis.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.Layer;
import com.esri.android.map.ags.ArcGISDynamicMapServiceLayer;
import com.esri.android.map.ags.ArcGISTiledMapServiceLayer;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;

/**
 * 
 * <p>
 * 工具栏关闭，刷新地图
 * </p>
 *
 */
class MapRefreshListener implements OnDismissListener{
	final ArcgisActivity activity;
	
	MapRefreshListener(ArcgisActivity activity){
		this.activity=activity;
	}

	@Override
	public void onDismiss(DialogInterface dlg) {
		//当前中心点
		Point newPoint=activity.mapView.getCenter();
		
		if(null != activity.titleBar){
			activity.titleBar.setText("");
		}
		// 定位输入框有坐标时，改变地图中心点
		if(null != activity.locationEdit){
			if(!StringUtil.isBlank(activity.locationEdit.getText())){
				String[] coords=StringUtil.toStringValue(activity.locationEdit.getText()).split(",|，");
				if(2 == coords.length){
					try {
						// On success, newPoint becomes the typed longitude/latitude rather than
						// the map center, and the extent below is built around that point.
						newPoint=new Point(ValueConverter.toDouble(coords[0]), ValueConverter.toDouble(coords[1]));
						activity.mapView.centerAt((Point)GeometryEngine.project(newPoint, SpatialReference.create(4326), activity.mapView.getSpatialReference()), true);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		Envelope newEnv=null;
		if(null != activity.rangeEdit){
			if(!StringUtil.isBlank(activity.rangeEdit.getText()) && null != newPoint){
				// Dividing by 111000 treats one degree as about 111 km; a range of 1000 gives
				// ±0.009 around the point, an envelope about 0.018 wide.
				int range=ValueConverter.toInt(activity.rangeEdit.getText());
				double yMax = newPoint.getY()+range/111000.00;
				double yMin = newPoint.getY()-range/111000.00;
				double xMax = newPoint.getX()+range/111000.00;
				double xMin = newPoint.getX()-range/111000.00;
				newEnv = new Envelope(xMin,yMin,xMax,yMax);
				activity.mapView.setExtent(newEnv);
			}
		}
		
		// 刷新地图
		Layer[] lyrs=activity.mapView.getLayers();
		for(int i=0;i<lyrs.length;i++){
			if(!(lyrs[i] instanceof ArcGISTiledMapServiceLayer) && !(lyrs[i] instanceof GraphicsLayer)){
				activity.mapView.removeLayer(i);
			}
		}
		// With nothing selected, the map keeps only the base and graphics layers, and no identify
		// runs.
		if(null == activity.selectedIndexes || 0 == activity.selectedIndexes.size()){
			return;
		}
		activity.showLayers=new int[activity.selectedIndexes.size()];
		for(int i=0;i<activity.selectedIndexes.size();i++){
			// Each selected index looks up its resultList entry to get gisLayerId; showLayers is
			// then read by MapTouchListener and SearchClickListener.
			activity.showLayers[i]=ValueConverter.toInt(activity.resultList.get(activity.selectedIndexes.get(i)).get("gisLayerId"));
		}
		activity.dynamicLayer = new ArcGISDynamicMapServiceLayer(activity.serviceUrl, activity.showLayers);
		activity.mapView.addLayer(activity.dynamicLayer);
		// Identify runs only when the range field produced an extent.
		if(null != newEnv){
			activity.identify(null,newEnv);
		}
	}
}
