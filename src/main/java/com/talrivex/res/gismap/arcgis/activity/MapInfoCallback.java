/*
 * Applies the map-service response. On resp_code "0", the first gismapinfo entry sets the initial
 * extent and adds the tiled base map with graphics layers. It also stores the business service URL
 * that MapRefreshListener uses for the dynamic layer. A non-zero code only shows resp_desc.
 */
package com.talrivex.res.gismap.arcgis.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.ags.ArcGISTiledMapServiceLayer;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;

/**
 * 
 * <p>
 * 加载地图服务信息，加载相关服务地址及动态图层初始范围
 * </p>
 *
 */
class MapInfoCallback implements ResponseCallback{
	final ArcgisActivity activity;
	
	MapInfoCallback(ArcgisActivity activity){
		this.activity=activity;
	}

	@Override
	public void onComplete(String response) {
			JSONObject objRoot = JSON.parseObject(response); 
			JSONObject result = objRoot.getJSONObject("result_info");
			final String RESP_CODE = result.getString("resp_code");
		  	// 返回描述
		  	final String RESP_DESC = result.getString("resp_desc");
		  	if(!"0".equalsIgnoreCase(RESP_CODE)){
				AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO, RESP_DESC).show();
			}else{
				JSONArray jsonArray=objRoot.getJSONArray("gismapinfo");
				if(null != jsonArray && 0 < jsonArray.size()){
					JSONObject obj=jsonArray.getJSONObject(0);
					if(!StringUtil.isBlank(obj.getString("EXTENT"))){
						// EXTENT is read as xmin,xmax,ymin,ymax, so "100,120,30,40" spans x
						// 100–120 and y 30–40. A part that is not a number throws out of
						// onComplete.
						String[] ext=obj.getString("EXTENT").split(",|，");
						if(4 == ext.length){
							// 左右 上下
							Envelope env=new Envelope(Double.parseDouble(ext[0]),Double.parseDouble(ext[2]),Double.parseDouble(ext[1]),Double.parseDouble(ext[3]));
							activity.mapView.setExtent(env);
						}
					}
					String baseMapUrl=obj.getString("BASE_MAP_URL");
					if(!StringUtil.isBlank(baseMapUrl)){
						activity.tiledLayer = new ArcGISTiledMapServiceLayer(baseMapUrl);
						// Index 0 places the base map beneath the graphics layers added next and
						// any dynamic layer added later.
						activity.mapView.addLayer(activity.tiledLayer, 0);
						activity.mapView.setGraphicLayer(new GraphicsLayer());
						// This is the layer that LocationReceiver draws the position marker on.
						activity.graphicsLayer=new GraphicsLayer();
						activity.mapView.addLayer(activity.graphicsLayer);
						// 天津地区设置默认显示范围
						if("TJ".equalsIgnoreCase(SysUser.getProvinceCode())){								
						Point testPoint = new Point(117.210813092,39.1439299033);
						// 纬度相差1度的距离约111Km，以该点为中心向四周扩展约250米
						double yMax = testPoint.getY()+0.0022522522522522522;
						double yMin = testPoint.getY()-0.0022522522522522522;
						double xMax = testPoint.getX()+0.0022522522522522522;
						double xMin = testPoint.getX()-0.0022522522522522522;
						Envelope localExtent = new Envelope(xMin,yMin,xMax,yMax);
						activity.mapView.setExtent(localExtent);	
						}
					}
					// Assigned whether or not the value is blank.
					activity.serviceUrl=obj.getString("BUSINESS_MAP_URL");
				}
			}
	}
	
}
