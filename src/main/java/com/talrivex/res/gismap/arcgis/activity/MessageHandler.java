/*
 * Runs on the looper of the thread that creates it. It maps MapLoadThread's message 1 to
 * readIntentArgs and message 2 to loadIntentArgs; other codes do nothing.
 */
package com.talrivex.res.gismap.arcgis.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 
 * <p>
 * 处理地图加载线程发送的消息
 * </p>
 *
 */
class MessageHandler extends Handler{
	final ArcgisActivity activity;
	
	MessageHandler(ArcgisActivity activity){
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(1 == msg.what){
			activity.readIntentArgs();
		}else if(2 == msg.what){
			activity.loadIntentArgs();
		}
	}
}
