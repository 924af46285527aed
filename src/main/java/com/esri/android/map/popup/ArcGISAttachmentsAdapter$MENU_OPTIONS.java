package com.esri.android.map.popup;

 /** Actions available for an attachment. */
 enum ArcGISAttachmentsAdapter$MENU_OPTIONS {
  /**
   * Reordering these constants changes their ordinal values.
   */
  DOWNLOAD, OPEN, DELETE
}
