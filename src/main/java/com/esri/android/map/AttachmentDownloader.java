package com.esri.android.map;

import com.esri.android.map.popup.Popup;
import com.esri.core.internal.io.handler.AuthContext;
import com.esri.core.internal.io.handler.ServiceRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.Callable;

@SuppressWarnings({ "unchecked", "rawtypes" })
class AttachmentDownloader implements Callable {

	final AttachmentManager this$0;
	final long val$objectId;
	final int val$attachmentId;
	final String val$fileName;
	final AttachmentManager.AttachmentDownloadListener val$listener;

	AttachmentDownloader(AttachmentManager attachmentmanager, long l, int i, String s,
			AttachmentManager.AttachmentDownloadListener attachmentdownloadlistener) {
		super();
		this$0 = attachmentmanager;
		val$objectId = l;
		val$attachmentId = i;
		val$fileName = s;
		val$listener = attachmentdownloadlistener;
	}

	public File download() throws AttachmentWriteException, IOException, InterruptedException {
		File attachmentFile = null;
		InputStream is = null;
		boolean isDone = false;
		try {
			if (this$0.url == null || "".equals(this$0.url)) {
				throw new IllegalArgumentException("Invalid URL.");
			}
			StringBuilder stringbuilder = new StringBuilder(this$0.url);
			stringbuilder.append('/').append(val$objectId).append('/').append("attachments/");
			stringbuilder.append(val$attachmentId);
			attachmentFile = this$0.getAttachmentFile(val$fileName);

			if (attachmentFile == null || !attachmentFile.exists()) {
				if (Thread.currentThread().isInterrupted()) {
					throw new InterruptedException();
				}
				HashMap hashmap = new HashMap();
				is = ServiceRequest.fetchStreamWithoutRange(stringbuilder.toString(), hashmap,
					AuthContext.create(this$0.url, this$0.credentials));
				FileOutputStream fos = null;
				if (is != null && attachmentFile != null) {
					try {
						fos = new FileOutputStream(attachmentFile);
						byte[] buffer = new byte[1024];
						int count = -1;
						while ((count = is.read(buffer)) != -1) {
							fos.write(buffer, 0, count);
						}
						isDone = true;
					} finally {
						if (fos != null) {
							try {
								fos.close();
							} catch (IOException ioexception) {
							}
						}
					}
				} else {
					throw new AttachmentWriteException(this$0, Popup.getPopupString("ags_could_not_write_file_to_sd_card",
							this$0.context));
				}
			} else {
				isDone = true;
			}
		} catch (Exception e) {
			if (val$listener != null) {
				val$listener.onAttachmentDownloadFailed(e);
			}
			throw e;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException localIOException3) {
				}
			}

			if (isDone == false && attachmentFile != null && attachmentFile.exists()) {
				attachmentFile.delete();
				attachmentFile = null;
			}

			if (!this$0.customDownloadDir && attachmentFile != null && attachmentFile.exists()) {
				// mark cache file as recently used
				attachmentFile.setLastModified(System.currentTimeMillis());
			}

			if (val$listener != null) {
				val$listener.onAttachmentDownloaded(attachmentFile);
			}
		}
		return attachmentFile;
	}

	@Override
	public Object call() throws AttachmentWriteException, IOException, InterruptedException {
		return download();
	}
}
