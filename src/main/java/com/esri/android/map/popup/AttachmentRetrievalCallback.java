/*
 * Adapts the AttachmentManager's retrieval events to the adapter: the retrieving event is passed
 * on to the listener, and a retrieved list is stored with status CURRENT, a refresh is posted to
 * the main-thread handler, the listener is told, and the retrieved flag is set.
 */
package com.esri.android.map.popup;

import com.esri.android.map.AttachmentManager.AttachmentRetrievalListener;
import com.esri.core.map.AttachmentInfo;

import java.util.List;

class AttachmentRetrievalCallback implements AttachmentRetrievalListener {

	final ArcGISAttachmentsAdapter adapter;
	
	AttachmentRetrievalCallback(ArcGISAttachmentsAdapter adapter){
		this.adapter = adapter;
	}
	@Override
	public void onAttachmentRetrieved(List<AttachmentInfo> attachmentInfos) {
		for (AttachmentInfo info : attachmentInfos) {
			this.adapter.mAttachmentInfos.put(info,
					AttachmentStatus.CURRENT);
		}
		adapter.handler.sendEmptyMessage(0);
		if(adapter.listener != null){
			adapter.listener.onAttachmentsRetrieved(attachmentInfos);
		}
		adapter.attachmentsRetrieved = true;
	}

	@Override
	public void onAttachmentRetrieving() {
		if(adapter.listener != null){
			adapter.listener.onAttachmentRetrieving();
		}
	}

}
