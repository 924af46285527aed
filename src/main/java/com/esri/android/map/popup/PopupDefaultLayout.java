/*
 * Builds a vertical linear layout with 10-pixel padding on every side, holding four empty frame
 * containers stacked as title, attributes, media and attachments, for other code to fill.
 */
package com.esri.android.map.popup;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Default vertical layout with containers for the title, attributes, media
 * and attachments views.
 */
public class PopupDefaultLayout extends LinearLayout {

	FrameLayout titleContainer;
	FrameLayout attributesContainer;
	FrameLayout mediaContainer;
	FrameLayout attachmentsContainer;

	public PopupDefaultLayout(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		setPadding(10, 10, 10, 10);
		// Children appear in the order of these addView calls, so reordering the pairs changes the
		// on-screen order of the sections.
		titleContainer = new FrameLayout(context);
		addView(titleContainer);
		attributesContainer = new FrameLayout(context);
		addView(attributesContainer);
		mediaContainer = new FrameLayout(context);
		addView(mediaContainer);
		attachmentsContainer = new FrameLayout(context);
		addView(attachmentsContainer);
	}

}
