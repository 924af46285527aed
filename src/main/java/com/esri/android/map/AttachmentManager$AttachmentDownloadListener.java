package com.esri.android.map;

import java.io.File;

/**
 * The listener notifies when the downloading process is started, finished or
 * failed.
 * 
 */
public interface AttachmentManager$AttachmentDownloadListener {
    /**
     * Called when AttachmentManager starts downloading an attachment.
     */
    void onAttachmentDownloading();

    /**
     * Called when AttachmentManager has finished downloading an attachment.
     * 
     * @param file
     *          The resulting file from the downloading operation.
     */
    void onAttachmentDownloaded(File file);

    /**
     * Called when and only when downloading failed.
     * 
     * @param e
     *          The received exception.
     */
    void onAttachmentDownloadFailed(Exception e);
}
