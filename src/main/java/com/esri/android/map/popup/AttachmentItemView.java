package com.esri.android.map.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Lists an individual attachment entry in the attachment view to be
 * opened or downloaded.
 */
class AttachmentItemView extends LinearLayout implements PopupEditable {

  // The backing background for this attachment item, changes behavior based
  // on if the parent attachment view is in edit mode or not.
  ArcGISAttachmentsAdapter.AttachmentView.AttachmentMenuBackgroundDrawable background;

  // The size of the attachment.
  private TextView sizeView;

  // The onClick listener when this attachment entry is clicked.
  private View.OnClickListener clickListener;

  // The attachment view this belongs to.
  final ArcGISAttachmentsAdapter.AttachmentView attachmentView;

  // Whether this view is in edit mode. In edit mode it responds to clicks.
  private boolean editMode = false;

  /**
   * Creates a new AttachmentItemView with default properties.
   * 
   * @param attView
   *          the attachment view this is associated with.
   * @param context
   *          app context
   */
  public AttachmentItemView(ArcGISAttachmentsAdapter.AttachmentView attView, Context context) {
    super(context);

    attachmentView = attView;

    setOrientation(LinearLayout.VERTICAL);
    setPadding(0, 0, 0, 0);

    background = new ArcGISAttachmentsAdapter.AttachmentView.AttachmentMenuBackgroundDrawable(attachmentView);
    // The drawable is kept in a field so setEditMode can toggle its corner marker.
    setBackgroundDrawable(background);
    clickListener = new AttachmentClickListener(this, attachmentView);

    TextView nameView = new TextView(attachmentView.adapter.context);
    nameView.setTextColor(Color.WHITE);
    nameView.setSingleLine();
    nameView.setMovementMethod(new ScrollingMovementMethod());
    nameView.setSelected(true);
    nameView.setPadding(5, 0, 5, 0);
    nameView.setGravity(Gravity.LEFT);
    nameView.setText(attachmentView.attachmentInfo.getName());

    addView(nameView);

    sizeView = new TextView(attachmentView.adapter.context);
    sizeView.setTextColor(Color.WHITE);
    sizeView.setSingleLine();
    sizeView.setPadding(5, 0, 5, 0);
    sizeView.setGravity(Gravity.LEFT);

    String sizeStr = null;
    // Integer division truncates at each step. For example, 500,000 bytes is 488 KB, 1,500,000
    // bytes is 1464 KB and so shows as 1 MB, and anything under 1024 bytes shows as 0 KB.
    if (attachmentView.attachmentInfo.getSize() / 1024 < 1000) {
      String abbr = Popup.getPopupString("ags_kilobyte_abbreviation",
          attachmentView.adapter.context);
      if (abbr == null)
        abbr = "KB";
      sizeStr = (attachmentView.attachmentInfo.getSize() / 1024) + " " + abbr;
    } else {
      String abbr = Popup.getPopupString("ags_megabyte_abbreviation",
          attachmentView.adapter.context);
      if (abbr == null)
        abbr = "MB";
      sizeStr = ((attachmentView.attachmentInfo.getSize() / 1024) / 1024) + " " + abbr;
    }
    sizeView.setText(sizeStr);

    addView(sizeView);
  }

  /**
   * Mark this attachment entry as downloaded by replacing the size label
   * with the downloaded status.
   */
  public void markDownloaded() {
    // This replaces the size text for good, since nothing in this class restores the size.
    sizeView.setText(Popup.getPopupString("ags_attachment_downloaded", "Downloaded", getContext()));
  }

  @Override
  public void setEditMode(boolean editMode) {
    // Calls that repeat the current mode do nothing. The click listener is attached only in edit
    // mode, so outside edit mode a tap never opens the attachment menu.
    if (editMode != this.editMode) {
      background.setEditMode(editMode);

      if (editMode)
        setOnClickListener(clickListener);
      else
        setOnClickListener(null);

      this.editMode = editMode;
    }
  }
}
