package com.esri.android.map.popup;

import com.esri.core.map.AttachmentInfo;

import java.util.List;

/**
 * A simple listener interface that can be used by classes needing to be notified
 * when attachments are added or removed or are retrieved.
 */
interface ArcGISAttachmentsAdapter$InternalAttachmentAdapterListener {
  /**
   * Invoked by the implementation when it starts to retrieve any attachments
   * associated with the popup asset.
   *
   * @see #onAttachmentsRetrieved(List)
   */
  public void onAttachmentRetrieving();

  /**
   * Invoked by the implementation when the attachment(s) associated with the
   * popup asset have been retrieved.
   *
   * @param attachmentInfos The list of attachments retrieved.
   */
  public void onAttachmentsRetrieved(List<AttachmentInfo> attachmentInfos);

  /**
   * Invoked by the implementation after it adds an attachment to the list
   * of attachments.
   *
   * @param attachmentInfo The attachment that was added.
   */
  public void onAttachmentAdded(AttachmentInfo attachmentInfo);

  /**
   * Invoked by the implementation after it removes an attachment from the list
   * of attachments.
   *
   * @param attachmentInfo The attachment that was removed.
   */
  public void onAttachmentRemoved(AttachmentInfo attachmentInfo);
}
