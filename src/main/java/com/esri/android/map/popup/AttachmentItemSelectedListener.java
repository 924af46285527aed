package com.esri.android.map.popup;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.io.File;

/**
 * Listener for when attachment menu items are selected. Decides whether the
 * menu item is to open, download or delete the attachment and initiates
 * what is being requested.
 */
class AttachmentItemSelectedListener implements AdapterView.OnItemSelectedListener {

  final AttachmentClickListener clickListener;

  AttachmentItemSelectedListener(AttachmentClickListener cl) {
    clickListener = cl;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // The cast requires the menu's adapter to be a MenuAdapter. AttachmentClickListener installs a
    // new one before every show.
    MenuAdapter adapter = (MenuAdapter) clickListener.menu.getAdapter();
    // The option is looked up against the same fileExists state used to build the menu. So
    // position 0 means OPEN when the file exists and DOWNLOAD when it does not.
    ArcGISAttachmentsAdapter.MENU_OPTIONS option = adapter.getOption(position);

    switch (option) {
    case OPEN:
      File f =
          new File(clickListener.itemView.attachmentView.adapter.downloadDir,
              clickListener.itemView.attachmentView.adapter
                  .buildAttachmentFileName(clickListener.itemView.attachmentView.attachmentInfo));
      // When the file is not on disk, OPEN does nothing and shows no message.
      if (f.exists()) {
        Intent i = new Intent();
        i.setAction(android.content.Intent.ACTION_VIEW);
        i.setDataAndType(Uri.fromFile(f),
            clickListener.itemView.attachmentView.attachmentInfo.getContentType());
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
          // The item view's context must be an Activity. Only ActivityNotFoundException is caught
          // below, so a failed cast propagates.
          Activity act = (Activity) clickListener.itemView.getContext();
          act.startActivity(i);
        } catch (ActivityNotFoundException anf) {
          Toast.makeText(
              clickListener.itemView.getContext(),
              Popup.getPopupString("ags_no_application_available_to_view_this_file_type",
                  "No application available to view this file type",
                  clickListener.itemView.getContext()), Toast.LENGTH_SHORT).show();
        }
      }
      break;
    case DOWNLOAD:
      // feature table popups fetch the attachment through the attachment view
      if (clickListener.itemView.attachmentView.adapter.popup.popupInfo instanceof FeatureTablePopupInfo) {
        clickListener.itemView.attachmentView.fetchAttachment();
      } else {
        // download the attachment and report progress to the attachment view
        clickListener.itemView.attachmentView.adapter.attachmentManager.downloadAttachment(
            clickListener.itemView.attachmentView.adapter.objectId,
            (int) clickListener.itemView.attachmentView.attachmentInfo.getId(),
            clickListener.itemView.attachmentView.adapter.buildAttachmentFileName(clickListener.itemView.attachmentView.attachmentInfo),
            new AttachmentDownloadHandler(this));
      }
      break;
    case DELETE:
      // delete the attachment by its file name, if it has one
      String fileName =
          clickListener.itemView.attachmentView.adapter
              .buildAttachmentFileName(clickListener.itemView.attachmentView.attachmentInfo);
      // A null file name skips only the manager delete. The entry is still removed or marked
      // DELETED below.
      if (fileName != null)
        clickListener.itemView.attachmentView.adapter.attachmentManager.deleteAttachment(fileName);

      // if current attachment is already in NEW state, remove it immediately
      // otherwise, update state
      if (AttachmentStatus.NEW
          .equals(clickListener.itemView.attachmentView.adapter.mAttachmentInfos
              .get(clickListener.itemView.attachmentView.attachmentInfo))) {
        clickListener.itemView.attachmentView.adapter.mAttachmentInfos
            .remove(clickListener.itemView.attachmentView.attachmentInfo);
      } else {
        clickListener.itemView.attachmentView.adapter.mAttachmentInfos.put(
            clickListener.itemView.attachmentView.attachmentInfo,
            AttachmentStatus.DELETED);

        // notify listeners that the attachment was removed
        if (clickListener.itemView.attachmentView.adapter.listener != null)
          clickListener.itemView.attachmentView.adapter.listener
              .onAttachmentRemoved(clickListener.itemView.attachmentView.attachmentInfo);
        if (clickListener.itemView.attachmentView.adapter.popup.getPopupListener() != null)
          clickListener.itemView.attachmentView.adapter.popup.getPopupListener()
              .onPopupModified();
      }

      // trigger UI update
      clickListener.itemView.attachmentView.adapter.notifyDataSetChanged();
      // request drawable refresh
      clickListener.itemView.attachmentView.postInvalidate();
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {

  }

}
