package com.esri.android.map.popup;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

/**
 * An Android PopupWindow which is attached to a UI element and contains a
 * ListView of items.
 */
class AttachmentMenu {

  // The popup window this menu will act as.
  PopupWindow popupWindow;

  // The list view this menu will display
  ListView listView;

  // The view this menu will be attached to.
  private View anchor;

  // The attachment view this belongs to.
  final ArcGISAttachmentsAdapter.AttachmentView attachmentView;

  /**
   * Create a menu which is a PopupWindow with a ListView.
   * 
   * @param attView
   *          the attachment view this belongs to.
   * @param anchor the Android view which will anchor this menu
   */

  public AttachmentMenu(ArcGISAttachmentsAdapter.AttachmentView attView, View anchor) {

    attachmentView = attView;
    listView = new ListView(anchor.getContext());
    listView.setBackgroundColor(Color.DKGRAY);
    listView.setPadding(2, 2, 2, 2);
    listView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT));
    listView.setOnItemClickListener(new MenuItemClickListener(this, attachmentView));

    this.anchor = anchor;
    // The popup's size is not set here; show() sets it from the anchor and the measured list.
    popupWindow = new PopupWindow(listView);
  }

  /**
   * Shows the menu by anchoring it to the assigned anchor view.
   */
  public void show() {
    popupWindow.setWidth(anchor.getWidth());
    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    // PopupWindow only dismisses on outside touches or the back key when it has a background
    // drawable, so an empty one is set.
    popupWindow.setBackgroundDrawable(new BitmapDrawable());
    popupWindow.setTouchable(true);
    // Focus lets the list take key events and lets back close the popup.
    popupWindow.setFocusable(true);
    popupWindow.setOutsideTouchable(true);
    popupWindow.setClippingEnabled(false);

    // The popup must already be showing before it is resized, because PopupWindow.update has no
    // effect on a window that is not showing.
    popupWindow.showAsDropDown(anchor);

    listView.measure(anchor.getWidth(), 0);
    int width = listView.getMeasuredWidth();

    // measured list height times the number of items
    int height = Math.round(listView.getMeasuredHeight() * getAdapter().getCount());

    popupWindow.update(anchor, 0, 0, width, height);
  }

  /**
   * Sets the interface to listen for when elements in the menu are clicked.
   * 
   * @param listener
   *          the OnItemSelectedListener listening for item clicks
   */
  public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
    listView.setOnItemSelectedListener(listener);
  }

  /**
   * Sets the ListAdapter for the list that this will be anchored as a popup.
   * 
   * @param adapter
   *          the new ListAdapter to be used by the list.
   */
  public void setAdapter(ListAdapter adapter) {
    listView.setAdapter(adapter);
  }

  /**
   * Returns the current ListAdapter for this AttachmentMenu's list.
   * 
   * @return the ListAdapter used to populate this AttachmentMenu's list.
   */
  public ListAdapter getAdapter() {
    return listView.getAdapter();
  }
}
