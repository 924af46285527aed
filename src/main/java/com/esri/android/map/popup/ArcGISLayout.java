/*
 * Builds a vertical popup layout of four stacked frame containers, top to bottom: title,
 * attributes, media, attachments. The constructor creates the containers, and every setter adds
 * into one of them, so the constructor must run first. initViews builds one view of each kind from
 * a Popup and passes each to its setter. Each setter keeps a typed reference for the matching
 * getter and places the view in its container. One style object is created with the layout and
 * returned by getStyle.
 */
package com.esri.android.map.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 
 * Layout containing the title, attributes, media and
 * attachments views, each in its own container.
 */
@Deprecated
public class ArcGISLayout extends LinearLayout implements PopupLayout {

	private ArcGISTitleView titleView;
    
    private ArcGISAttributeView attributesView;
    
    private ArcGISMediaView mediaView;
    
    private ArcGISAttachmentsView attachmentsView;
    
    private ArcGISPopupStyle style = new ArcGISPopupStyle();

	@SuppressWarnings("deprecation")
	public ArcGISLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
		// Pads all four sides by 10 pixels. The value is passed as raw pixels, not converted from
		// dp.
		setPadding(10,10,10,10);
		// The order of these addView calls fixes the on-screen order of the four sections.
		titleContainer = new FrameLayout(context);
		addView(titleContainer);
		attributesContainer = new FrameLayout(context);
		addView(attributesContainer);
		mediaContainer = new FrameLayout(context);
		addView(mediaContainer);
		attachmentsContainer = new FrameLayout(context);
		addView(attachmentsContainer);
	}

	void initViews(Popup popup) {
    	setTitleView(new ArcGISTitleView(this.getContext(),popup,null));
    	setAttributesView(new ArcGISAttributeView(this.getContext(),popup));
    	setMediaView(new ArcGISMediaView(this.getContext(),popup));
    	setAttachmentsView(new ArcGISAttachmentsView(this.getContext(),popup));
		
	}

	@Override
	public ArcGISAttachmentsView getAttachmentsView() {
		return attachmentsView;
	}

	@Override
	public ArcGISAttributeView getAttributesView() {
		return attributesView;
	}

	@Override
	public ViewGroup getLayout() {
		return null;
	}

	@Override
	public ArcGISMediaView getMediaView() {
		return mediaView;
	}

	@Override
	public ArcGISPopupStyle getStyle() {
		return style;
	}

	@Override
	public ArcGISTitleView getTitleView() {
		return titleView;
	}

	/**
	 * One container per section, so a section's view can be placed without changing the section
	 * order.
	 */
	private FrameLayout titleContainer, attributesContainer, mediaContainer, attachmentsContainer;
	
	@Override
	public void setAttachmentsView(View view) {
		// Any view that is not an ArcGISAttachmentsView throws ClassCastException here, before it
		// is added. The other setters cast in the same way.
		attachmentsView = (ArcGISAttachmentsView) view;
		attachmentsContainer.addView(attachmentsView);
	}

	@Override
	public void setAttributesView(View view) {
		this.attributesView = (ArcGISAttributeView) view;
		attributesContainer.addView(attributesView);
	}

	@Override
	public void setMediaView(View view) {
		this.mediaView = (ArcGISMediaView) view;
		mediaContainer.addView(mediaView);
	}

	@Override
	public void setTitleView(View view) {
		this.titleView = (ArcGISTitleView) view;
		titleContainer.addView(titleView);
	}
	
	
}
