/*
 * Wraps one popup's root layout in a scroll view and fans refresh and edit-mode requests out to
 * the title, attributes, media and attachments views of its PopupLayout. Each of those views
 * receives a call only if it implements PopupRefreshable or PopupEditable; the rest are skipped.
 * The background colour comes from the layout's style and is the only style element this view
 * registers for.
 */
package com.esri.android.map.popup;

import android.content.Context;
import android.widget.ScrollView;

import com.esri.android.map.popup.ArcGISPopupStyle.IPopupStylable;
import com.esri.android.map.popup.ArcGISPopupStyle.STYLE_ELEMENT;

import java.util.EnumSet;
import java.util.Set;

/**
 * The PopupScrollView contains all popup views and supports scrolling
 * It also manages all views (title, attributes, media, attachments) of a single popup
 * 
 */
class PopupScrollView extends ScrollView implements IPopupStylable {

	PopupLayout layoutInfo;
	/**
	 * @param context
	 * @param layoutInfo
	 */
	PopupScrollView(Context context, PopupLayout layoutInfo) {
		super(context);
		
		this.layoutInfo = layoutInfo;
		// The style is cast before applyStyle, so it must be an ArcGISPopupStyle.
		if(null != layoutInfo.getStyle())
			applyStyle((ArcGISPopupStyle) layoutInfo.getStyle(), STYLE_ELEMENT.POPUP_BACKGROUND);
		
		// A ScrollView holds a single direct child, so the whole popup layout becomes that child.
		// It must not already have a parent.
		addView(layoutInfo.getLayout());
	}


	/**
	 * Refreshes the display of the popup views
	 * 		titleView, attributesView, mediaView, attachmentsView
	 */
	public void refresh() {
		// instanceof is false for null, so views that were never set are skipped without a
		// separate null check.
		if (layoutInfo.getTitleView() instanceof PopupRefreshable)
			((PopupRefreshable) layoutInfo.getTitleView()).refresh();
		if (layoutInfo.getAttributesView() instanceof PopupRefreshable)
			((PopupRefreshable) layoutInfo.getAttributesView()).refresh();
		if (layoutInfo.getMediaView() instanceof PopupRefreshable)
			((PopupRefreshable) layoutInfo.getMediaView()).refresh();
		if (layoutInfo.getAttachmentsView() instanceof PopupRefreshable)
			((PopupRefreshable) layoutInfo.getAttachmentsView()).refresh();
		
		// postInvalidate schedules a redraw after the views update, and it can be called from a
		// non-UI thread.
		postInvalidate();

	}
	
	public void setEditMode(boolean newMode) {
		if (layoutInfo.getTitleView() instanceof PopupEditable)
			((PopupEditable) layoutInfo.getTitleView()).setEditMode(newMode);
		if (layoutInfo.getAttributesView() instanceof PopupEditable)
			((PopupEditable) layoutInfo.getAttributesView()).setEditMode(newMode);
		if (layoutInfo.getMediaView() instanceof PopupEditable)
			((PopupEditable) layoutInfo.getMediaView()).setEditMode(newMode);
		if (layoutInfo.getAttachmentsView() instanceof PopupEditable)
			((PopupEditable) layoutInfo.getAttachmentsView()).setEditMode(newMode);
	}

	@Override
	public void applyStyle(ArcGISPopupStyle style,
			com.esri.android.map.popup.ArcGISPopupStyle.STYLE_ELEMENT element) {
		// Only the background colour is applied and the element argument is ignored. This matches
		// getRegisteredStyle, which lists POPUP_BACKGROUND alone.
		setBackgroundColor(style.getPopupBackgroundColor());
	}


	@Override
	public Set<STYLE_ELEMENT> getRegisteredStyle() {
		return EnumSet.of(STYLE_ELEMENT.POPUP_BACKGROUND);
	}


}
