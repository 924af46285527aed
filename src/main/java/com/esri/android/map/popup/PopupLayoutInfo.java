/*
 * Holds the four popup views, an optional placeholder group for each, the root layout and a style.
 * A view setter stores the view and, if that view's placeholder is already set, replaces the
 * placeholder's children with it. Setting a placeholder afterwards does not move a stored view
 * into it, so placeholders must be set before views for them to appear. The style falls back to a
 * new ArcGISPopupStyle whenever null is given.
 */
package com.esri.android.map.popup;

import android.view.View;
import android.view.ViewGroup;

/**
 * layout info for title, attribute, media relative position
 * 
 */
public class PopupLayoutInfo implements PopupLayout {

	private ViewGroup titlePlaceHolder;
	private ViewGroup attributesPlaceHolder;
	private ViewGroup mediaPlaceHolder;
	private ViewGroup attachmentsPlaceHolder;
	/**
	 * Root view group returned by getLayout. It is protected, so subclasses can assign it without
	 * setLayout.
	 */
	protected ViewGroup mLayout;
	private View titleView;
	private View attributesView;
	private View mediaView;
	private View attachmentsView;
	/**
	 * Starts non-null, and setStyle replaces null with a default, so getStyle never returns null.
	 */
	private PopupStyle style = new ArcGISPopupStyle();

	@Override
	public View getAttachmentsView() {
		return attachmentsView;
	}

	public ViewGroup getAttachmentsViewPlaceHolder() {
		return attachmentsPlaceHolder;
	}

	@Override
	public View getAttributesView() {
		return attributesView;
	}

	public ViewGroup getAttributesViewPlaceHolder() {
		return attributesPlaceHolder;
	}

	@Override
	public ViewGroup getLayout() {
		return mLayout;
	}

	/** {@inheritDoc} */
	@Override
	public View getMediaView() {
		return mediaView;
	}

	public ViewGroup getMediaViewPlaceHolder() {
		return mediaPlaceHolder;
	}

	@Override
	public PopupStyle getStyle() {
		return style;
	}

	@Override
	public View getTitleView() {
		return titleView;
	}

	public ViewGroup getTitleViewPlaceHolder() {
		return titlePlaceHolder;
	}

	@Override
	public void setAttachmentsView(View attachmentsView) {
		this.attachmentsView = attachmentsView;
		// removeAllViews runs first, so the placeholder holds at most one child and repeated calls
		// swap the view instead of stacking them. Setting the same view twice also works, because
		// it is detached before being added again.
		if (attachmentsPlaceHolder != null) {
			attachmentsPlaceHolder.removeAllViews();
			attachmentsPlaceHolder.addView(attachmentsView);
		}
	}

	/**
	 * Only stores the group; an attachments view set earlier is not added to it, so call this
	 * before setAttachmentsView.
	 */
	public void setAttachmentsViewPlaceHolder(ViewGroup attachmentsPlaceHolder) {
		this.attachmentsPlaceHolder = attachmentsPlaceHolder;
	}

	@Override
	public void setAttributesView(View attributesView) {
		this.attributesView = attributesView;
		if (attributesPlaceHolder != null) {
			attributesPlaceHolder.removeAllViews();
			attributesPlaceHolder.addView(attributesView);
		}
	}

	/**
	 * Same ordering rule as the other placeholders: set this before setAttributesView.
	 */
	public void setAttributesViewPlaceHolder(ViewGroup attributesPlaceHolder) {
		this.attributesPlaceHolder = attributesPlaceHolder;
	}

	public void setLayout(ViewGroup mLayout) {
		this.mLayout = mLayout;
	}

	/** {@inheritDoc} */
	@Override
	public void setMediaView(View mediaView) {
		this.mediaView = mediaView;
		if (mediaPlaceHolder != null) {
			mediaPlaceHolder.removeAllViews();
			mediaPlaceHolder.addView(mediaView);
		}
	}

	public void setMediaViewPlaceHolder(ViewGroup mediaPlaceHolder) {
		this.mediaPlaceHolder = mediaPlaceHolder;
	}

	public void setStyle(PopupStyle style) {
		// A null argument installs a fresh ArcGISPopupStyle rather than storing null.
		this.style = (null == style) ? new ArcGISPopupStyle() : style;
	}

	@Override
	public void setTitleView(View titleView) {
		this.titleView = titleView;
		if (titlePlaceHolder != null) {
			titlePlaceHolder.removeAllViews();
			titlePlaceHolder.addView(titleView);
		}
	}

	public void setTitleViewPlaceHolder(ViewGroup titlePlaceHolder) {
		this.titlePlaceHolder = titlePlaceHolder;
	}

}
