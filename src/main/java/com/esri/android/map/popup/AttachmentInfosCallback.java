/*
 * Receives the attachment list from a feature-table query, records each entry as CURRENT in the
 * adapter's map, posts a refresh to the adapter's main-thread handler, tells the listener, and
 * sets the retrieved flag; an error goes through the same path with a null list and adds nothing.
 */
package com.esri.android.map.popup;

import com.esri.core.map.AttachmentInfo;
import com.esri.core.map.CallbackListener;

import java.util.List;

class AttachmentInfosCallback implements CallbackListener {

	final ArcGISAttachmentsAdapter adapter;
	
	AttachmentInfosCallback(ArcGISAttachmentsAdapter adapter){
		this.adapter = adapter;
	}

	public void handleRetrievedAttachments(List<AttachmentInfo> attachmentInfos) {
		if (attachmentInfos != null) {
			for (AttachmentInfo info : attachmentInfos) {
				this.adapter.mAttachmentInfos.put(info,
						AttachmentStatus.CURRENT);
			}
		}
		adapter.handler.sendEmptyMessage(0);
		if(adapter.listener != null){
			adapter.listener.onAttachmentsRetrieved(attachmentInfos);
		}
		// The flag is set after the listener call, so hasRetrievedAttachments still returns false
		// inside onAttachmentsRetrieved.
		adapter.attachmentsRetrieved = true;
	}

	@Override
	public void onCallback(Object result) {
		@SuppressWarnings("unchecked")
		List<AttachmentInfo> attachmentInfos = (List<AttachmentInfo>) result;
		this.handleRetrievedAttachments(attachmentInfos);
	}

	@Override
	public void onError(Throwable error) {
		// Treated as an empty result so the adapter is flagged and the listener informed.
		this.handleRetrievedAttachments(null);
		
	}

}
