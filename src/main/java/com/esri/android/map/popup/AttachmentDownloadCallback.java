package com.esri.android.map.popup;

import android.os.Message;

import com.esri.android.map.AttachmentManager.AttachmentDownloadListener;

import java.io.File;

class AttachmentDownloadCallback implements AttachmentDownloadListener {
	final AttachmentOpenClickListener clickListener;
	AttachmentDownloadCallback(AttachmentOpenClickListener listener){
		this.clickListener = listener;
	}
	
	@Override
	public void onAttachmentDownloadFailed(Exception exception) {
		// Maps manager events to the view handler's codes: 0 is downloading, 3 is downloaded with
		// the file, 2 is failed with the exception.
		Message message = 
				clickListener.attachmentView.handler.
					obtainMessage(2);
		message.obj = exception;
		message.sendToTarget();
	}

	@Override
	public void onAttachmentDownloaded(File file) {
		Message message = 
				clickListener.attachmentView.handler.obtainMessage(3);
		message.obj = file;
		message.sendToTarget();
	}

	@Override
	public void onAttachmentDownloading() {
		clickListener.attachmentView.handler.sendEmptyMessage(0);
	}

}
