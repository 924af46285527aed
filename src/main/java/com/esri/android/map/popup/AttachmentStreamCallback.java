/*
 * Saves a retrieved attachment stream to the local file that the adapter's naming gives for the
 * view's attachment, then reports to the view's handler: code 1 once copying ends, or code 2 with
 * the throwable when the retrieval fails.
 */
package com.esri.android.map.popup;

import android.os.Message;

import com.esri.core.map.CallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class AttachmentStreamCallback implements CallbackListener {
	final ArcGISAttachmentsAdapter.AttachmentView attachmentView;

	AttachmentStreamCallback(ArcGISAttachmentsAdapter.AttachmentView view) {
		this.attachmentView = view;
	}

	public void saveStream(InputStream result) {
		Message message = this.attachmentView.handler.obtainMessage(1);
		FileOutputStream fileOutputStream = null;
		File localFile = this.attachmentView.adapter.attachmentManager
				.getAttachmentFile(
						this.attachmentView.adapter.buildAttachmentFileName(this.attachmentView.attachmentInfo));
		// Copies in 1 KB chunks until read returns -1.
		byte[] bytes = new byte[1024];
		try {
			fileOutputStream = new FileOutputStream(localFile);
			int read;
			while ((read = result.read(bytes)) != -1) {
				fileOutputStream.write(bytes, 0, read);
			}
			// Only a completed copy attaches the file; after an IOException, code 1 is still sent,
			// with a null obj.
			message.obj = localFile;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (result != null) {
					result.close();
				}
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
			} catch (Exception e) {
			}
		}
		message.sendToTarget();
	}

	@Override
	public void onCallback(Object result) {
		this.saveStream((InputStream) result);
	}

	@Override
	public void onError(Throwable exception) {
		Message message = this.attachmentView.handler.obtainMessage(2);
		message.obj = exception;
		message.sendToTarget();
	}

}
