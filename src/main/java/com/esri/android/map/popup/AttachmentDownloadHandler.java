package com.esri.android.map.popup;

import android.os.Message;

import com.esri.android.map.AttachmentManager;

import java.io.File;

/**
 * Receives the download status of an attachment chosen in the {@link AttachmentMenu}
 * and passes it on to the handler of the attachment view.
 */
class AttachmentDownloadHandler implements AttachmentManager.AttachmentDownloadListener {

  final AttachmentItemSelectedListener selectedListener;

  AttachmentDownloadHandler(AttachmentItemSelectedListener selListener) {
    selectedListener = selListener;
  }

  /**
   * Handler message codes are 0 for downloading, 1 for downloaded with the File in obj, and 2 for
   * failed with the Exception in obj. The attachment view's handler must keep this mapping, and it
   * runs them on its own Looper thread.
   */
  @Override
  public void onAttachmentDownloadFailed(Exception error) {
    Message msg = selectedListener.clickListener.itemView.attachmentView.handler.obtainMessage(2);
    msg.obj = error;
    msg.sendToTarget();
  }

  @Override
  public void onAttachmentDownloaded(File attachment) {
    Message msg = selectedListener.clickListener.itemView.attachmentView.handler.obtainMessage(1);
    msg.obj = attachment;
    msg.sendToTarget();
  }

  @Override
  public void onAttachmentDownloading() {
    selectedListener.clickListener.itemView.attachmentView.handler.sendEmptyMessage(0);
  }
}
