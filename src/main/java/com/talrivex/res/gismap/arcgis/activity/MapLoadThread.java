/*
 * Polls mapView.isLoaded() on its own thread. Once the map is loaded, it sends the activity's
 * handler message 2 for ISDN codes or "20051", and message 1 otherwise.
 */
package com.talrivex.res.gismap.arcgis.activity;

import com.talrivex.ui.pub.ServiceCodes;

/**
 * 
 * <p>
 * 监听地图是否初始化完成，完成后通知界面处理
 * </p>
 *
 */
class MapLoadThread extends Thread{
	final ArcgisActivity activity;
	
	MapLoadThread(ArcgisActivity activity){
		this.activity=activity;
	}

	@Override
	public void run() {
		// isFinishing is checked only once; after that, the loop exits only when the map loads.
		boolean loop = !activity.isFinishing();
		while(loop){
			if(activity.mapView.isLoaded()){
				if(ServiceCodes.isIsdnCode(activity.resSpecId) || "20051".equalsIgnoreCase(activity.resSpecId) || "20051".equalsIgnoreCase(activity.resSpecId)){
					activity.handler.sendEmptyMessage(2);
				}else{
					activity.handler.sendEmptyMessage(1);
				}
				loop = false;
			}
		}
		
	}
}
