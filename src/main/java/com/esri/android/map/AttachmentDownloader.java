/*
 * Downloads one feature attachment into the manager's attachment file, or reuses that file when it
 * already exists, and returns it through call so it can run on an executor. The listener hears any
 * failure, then always hears onAttachmentDownloaded from the finally block. A partial file is
 * deleted, and a kept file in the default directory gets its modified time refreshed.
 */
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

	final AttachmentManager manager;
	final long objectId;
	final int attachmentId;
	final String fileName;
	final AttachmentManager.AttachmentDownloadListener listener;

	AttachmentDownloader(AttachmentManager manager, long objectId, int attachmentId, String fileName,
			AttachmentManager.AttachmentDownloadListener listener) {
		super();
		this.manager = manager;
		this.objectId = objectId;
		this.attachmentId = attachmentId;
		this.fileName = fileName;
		this.listener = listener;
	}

	public File download() throws AttachmentWriteException, IOException, InterruptedException {
		File attachmentFile = null;
		InputStream is = null;
		boolean isDone = false;
		try {
			if (manager.url == null || "".equals(manager.url)) {
				throw new IllegalArgumentException("Invalid URL.");
			}
			// With objectId 12 and attachmentId 3, the request path ends in /12/attachments/3.
			StringBuilder stringbuilder = new StringBuilder(manager.url);
			stringbuilder.append('/').append(objectId).append('/').append("attachments/");
			stringbuilder.append(attachmentId);
			attachmentFile = manager.getAttachmentFile(fileName);

			// Interruption is checked only here, before the fetch, and an existing file skips the
			// network entirely.
			if (attachmentFile == null || !attachmentFile.exists()) {
				if (Thread.currentThread().isInterrupted()) {
					throw new InterruptedException();
				}
				HashMap hashmap = new HashMap();
				is = ServiceRequest.fetchStreamWithoutRange(stringbuilder.toString(), hashmap,
					AuthContext.create(manager.url, manager.credentials));
				FileOutputStream fos = null;
				// A null stream or a null target file becomes an AttachmentWriteException, which
				// the catch reports and rethrows.
				if (is != null && attachmentFile != null) {
					try {
						fos = new FileOutputStream(attachmentFile);
						byte[] buffer = new byte[1024];
						int count = -1;
						while ((count = is.read(buffer)) != -1) {
							fos.write(buffer, 0, count);
						}
						// Set only after the whole stream is copied, so an exception during the
						// copy leaves it false and the finally block deletes the partial file.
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
					throw new AttachmentWriteException(manager, Popup.getPopupString("ags_could_not_write_file_to_sd_card",
							manager.context));
				}
			} else {
				isDone = true;
			}
		} catch (Exception e) {
			if (listener != null) {
				listener.onAttachmentDownloadFailed(e);
			}
			throw e;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}

			if (isDone == false && attachmentFile != null && attachmentFile.exists()) {
				attachmentFile.delete();
				attachmentFile = null;
			}

			if (!manager.customDownloadDir && attachmentFile != null && attachmentFile.exists()) {
				// mark cache file as recently used
				attachmentFile.setLastModified(System.currentTimeMillis());
			}

			// Runs on every path, so after a failure the listener gets onAttachmentDownloadFailed
			// and then this call, with null or with a file that does not exist.
			if (listener != null) {
				listener.onAttachmentDownloaded(attachmentFile);
			}
		}
		return attachmentFile;
	}

	@Override
	public Object call() throws AttachmentWriteException, IOException, InterruptedException {
		return download();
	}
}
