package com.esri.android.map.popup;

import android.view.View;
import android.view.ViewGroup;

/**
 * A PopupLayout places the different popup views (title, attributes, media,
 * attachments) of a popup.
 * 
 */

public interface PopupLayout {

	
	/**
	 * @return view that contains the Popup title display
	 */
	public View getTitleView();

	/**
	 * The Popup Attribute view holds the attribute fields
	 * @return a view that contains the Popup Attribute display
	 */
	public View getAttributesView();
	
	/**
	 * @return view that contains the media view content
	 */

	public View getMediaView();

	/**
	 * This holds the attachments view
	 * 
	 * @return view that contains the attachment content
	 */

	public View getAttachmentsView();

	/**
	 * PopupScrollView adds this group as its single child, so it must not already have a parent.
	 */
	public ViewGroup getLayout();

	/**
	 * Sets the PopupTitle view
	 * @param titleView - The view that contains a Popup title display
	 */
	public void setTitleView(View titleView);

	/**
	 * Set the Popup attributes view
	 * @param attributesView - The view that contains a Popup Attribute display 
	 */
	public void setAttributesView(View attributesView);

	/**
	 * sets the Popup media view
	 * @param mediaView - The view that holds the content of the media
	 */
	public void setMediaView(View mediaView);

	/**
	 * Sets the Popup attachments view
	 * @param attachmentView - The view that contains a Popup attachment display
	 */
	public void setAttachmentsView(View attachmentView);

	/**
	 * Get the Popup style
	 * @return PopupStyle - A PopupStyle interface
	 */
	public PopupStyle getStyle();
}
