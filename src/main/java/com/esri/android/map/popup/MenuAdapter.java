package com.esri.android.map.popup;

import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.TextView;

/**
 * Handles creating the entries in the attachment menu. Looks up the
 * option for the given position in the menu and converts it to a menu entry in
 * the form of a TextView.
 */
class MenuAdapter implements ListAdapter {

  private ArcGISAttachmentsAdapter.MENU_OPTIONS[] existsOptions;
  private ArcGISAttachmentsAdapter.MENU_OPTIONS[] notExistsOptions;
  final ArcGISAttachmentsAdapter.AttachmentView attachmentView;

  /**
   * Creates an adapter to be able to populate the {@link AttachmentMenu} with
   * entries.
   * 
   * @param attView
   *          the attachment view this belongs to.
   */
  public MenuAdapter(ArcGISAttachmentsAdapter.AttachmentView attView) {
    attachmentView = attView;

    // There are two fixed option lists, and attachmentView.fileExists is read on each call to
    // choose between them. getCount and getOption must choose the same way.
    notExistsOptions =
        new ArcGISAttachmentsAdapter.MENU_OPTIONS[] {
            ArcGISAttachmentsAdapter.MENU_OPTIONS.DOWNLOAD,
            ArcGISAttachmentsAdapter.MENU_OPTIONS.DELETE };

    existsOptions =
        new ArcGISAttachmentsAdapter.MENU_OPTIONS[] {
            ArcGISAttachmentsAdapter.MENU_OPTIONS.OPEN,
            ArcGISAttachmentsAdapter.MENU_OPTIONS.DELETE };
  }

  /**
   * Returns the option pointed to by the supplied position in this menu.
   * @param position the position to get an option for.
   * @return returns the option for the given position.
   */
  public ArcGISAttachmentsAdapter.MENU_OPTIONS getOption(int position) {
    ArcGISAttachmentsAdapter.MENU_OPTIONS option = null;

    // When fileExists is false, or the position is past existsOptions, notExistsOptions is used.
    // Positions past both lists give null.
    if (attachmentView.fileExists && position < existsOptions.length)
      option = existsOptions[position];
    else if (position < notExistsOptions.length)
      option = notExistsOptions[position];

    return option;
  }

  @Override
  public boolean areAllItemsEnabled() {
    return true;
  }

  @Override
  public int getCount() {
    return attachmentView.fileExists ? existsOptions.length : notExistsOptions.length;
  }

  @Override
  public Object getItem(int position) {
    return getOption(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public int getItemViewType(int position) {
    return 1;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    TextView textView;
    // Only TextViews built here are recycled, so the cast holds and an already styled view only
    // needs its text replaced.
    if (convertView != null) {
      textView = (TextView) convertView;
    } else {
      textView = new TextView(attachmentView.adapter.context);
      // Rows are at least 48dp tall and 196dp wide with 16dp side padding, converted to pixels for
      // this context.
      textView.setMinHeight(PopupUtil.convertDpInPixels(attachmentView.adapter.context, 48));
      textView.setMinWidth(PopupUtil.convertDpInPixels(attachmentView.adapter.context, 196));
      textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
      textView.setPadding(
          PopupUtil.convertDpInPixels(attachmentView.adapter.context, 16), 0,
          PopupUtil.convertDpInPixels(attachmentView.adapter.context, 16), 0);
      textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
      textView.setBackgroundColor(Color.WHITE);
      textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    String text = null;

    switch (getOption(position)) {
    case DOWNLOAD:
      text = Popup.getPopupString("ags_download", attachmentView.adapter.context);
      if (text == null)
        text = "Download";
      break;
    case OPEN:
      text = Popup.getPopupString("ags_open", attachmentView.adapter.context);
      if (text == null)
        text = "Open";
      break;
    case DELETE:
      text = Popup.getPopupString("ags_delete", attachmentView.adapter.context);
      if (text == null)
        text = "Delete";
      break;
    }

    textView.setText(text);

    return textView;
  }

  @Override
  public int getViewTypeCount() {
    return 1;
  }

  @Override
  public boolean hasStableIds() {
    return false;
  }

  @Override
  public boolean isEmpty() {
    // Both option lists always hold two entries, so the menu is never empty.
    return false;
  }

  @Override
  public boolean isEnabled(int position) {
    return true;
  }

  /**
   * Observers are ignored because the contents never change after construction. Callers set a new
   * adapter instead.
   */
  @Override
  public void registerDataSetObserver(DataSetObserver observer) {

  }

  @Override
  public void unregisterDataSetObserver(DataSetObserver observer) {

  }
}
