/*
 * Runs on the handler's thread and, for message 0, tells the adapter's observers that the data set
 * changed; other codes are ignored.
 */
package com.esri.android.map.popup;

import android.os.Handler;
import android.os.Message;

class AdapterHandlerCallback implements Handler.Callback {

	final ArcGISAttachmentsAdapter adapter;
	
	AdapterHandlerCallback(ArcGISAttachmentsAdapter adapter){
		this.adapter = adapter;
	}
	@Override
	public boolean handleMessage(Message msg) {
		switch(msg.what){
		case 0:
			adapter.notifyDataSetChanged();
			break;
		}
		return false;
	}

}
