package com.esri.android.map.popup;

import android.view.View;

/**
 * Listens for when the {@link AttachmentItemView} is clicked.
 */
class AttachmentClickListener implements View.OnClickListener {

  final AttachmentItemView itemView;
  final ArcGISAttachmentsAdapter.AttachmentView attachmentView;
  AttachmentMenu menu;

  AttachmentClickListener(AttachmentItemView itemView, ArcGISAttachmentsAdapter.AttachmentView attView) {
    this.itemView = itemView;
    this.attachmentView = attView;

  }

  @Override
  public void onClick(View view) {
    // create and show a PopupWindow from which to choose
    // download, open or delete options.
    if (menu == null)
      menu = new AttachmentMenu(itemView.attachmentView, itemView.attachmentView.editor);

    // A fresh adapter is set on every click so the options match the current fileExists state, for
    // example Open instead of Download after a download.
    MenuAdapter adapter = new MenuAdapter(itemView.attachmentView);

    menu.setAdapter(adapter);
    // MenuItemClickListener forwards list clicks to this listener.
    menu.setOnItemSelectedListener(new AttachmentItemSelectedListener(this));
    menu.show();
  }
}
