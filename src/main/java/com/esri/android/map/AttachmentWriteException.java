/*
 * Checked exception whose detail message is paired with the AttachmentManager it concerns, held
 * final.
 */
package com.esri.android.map;

class AttachmentWriteException extends Exception {
  private static final long serialVersionUID = 1L;
  final AttachmentManager manager;

  AttachmentWriteException(AttachmentManager manager, String detailMessage) {
    super(detailMessage);
    this.manager = manager;
  }
}
