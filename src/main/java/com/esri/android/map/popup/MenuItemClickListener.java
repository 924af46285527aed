package com.esri.android.map.popup;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles when the {@link AttachmentMenu} is clicked and dismisses the menu. If
 * an item-selected listener is set on the menu, it is called when an item
 * is clicked.
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener {

  final AttachmentMenu menu;
  final ArcGISAttachmentsAdapter.AttachmentView attachmentView;

  MenuItemClickListener(AttachmentMenu attMenu, ArcGISAttachmentsAdapter.AttachmentView attView) {
    menu = attMenu;
    attachmentView = attView;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // A ListView item click does not fire its OnItemSelectedListener, so the click is forwarded to
    // it here. The popup is dismissed whether or not a listener is set.
    if (menu.listView.getOnItemSelectedListener() != null)
      menu.listView.getOnItemSelectedListener().onItemSelected(parent, view, position, id);

    menu.popupWindow.dismiss();
  }
}
