package com.esri.android.map;

import com.esri.core.map.AttachmentInfo;

import java.util.List;

/**
 * The listener notifies when the retrieval of the attachments is started or
 * finished.
 * 
 */
public interface AttachmentManager$AttachmentRetrievalListener {
    /**
     * Called when AttachmentManager starts retrieving attachment properties.
     */
    void onAttachmentRetrieving();

    /**
     * Called when AttachmentManager has finished retrieving attachment properties.
     * 
     * @param attachmentsInfo The list of AttachmentInfo objects retrieved from
     *          the server, or null if the retrieval failed.
     */
    void onAttachmentRetrieved(List<AttachmentInfo> attachmentsInfo);
}
