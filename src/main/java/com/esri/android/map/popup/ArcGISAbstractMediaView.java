package com.esri.android.map.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Popup section with a field label, a separator, then a grid of media items whose column width the
 * grid recomputes each time it is measured.
 */
public class ArcGISAbstractMediaView extends LinearLayout {
	
	// Spacing between grid items. In dp
    protected static final int VERTICAL_SPACING = 5;
    // Size of column. In dp;
    protected static final int COLUMN_WIDTH = 150; 

	
	Popup popup;
	protected TextView mHeader;
	protected View mSeparator;
	protected ArcGISAbstractMediaView$ExpandableHeightGridView mGrid;
	protected int mAdjustedColumnWidth;
	protected int mNumberOfColumns;
	
	public ArcGISAbstractMediaView(Context context, Popup popup, String field) {
		super(context);
		
		setOrientation(VERTICAL);

		this.popup = popup;

		// Setup the header
		ArcGISPopupStyle style = (ArcGISPopupStyle) this.popup.getLayout().getStyle();
		this.mHeader = new ArcGISAttributesAdapter$FieldLabelView(getContext(), field, style);
		addView(mHeader);

		// Setup the separator
		if (style.getCustomFieldSeparator() != null) {
			this.mSeparator = style.getCustomFieldSeparator();
		} else {
			mSeparator = new ArcGISAttributesAdapter$SeparatorView(getContext(), style);
		}
		addView(this.mSeparator);

		// Setup the grid view
		this.mGrid = new ArcGISAbstractMediaView$ExpandableHeightGridView(this, getContext());
		mGrid.setPadding(0, 30, 0, 0);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER;
		mGrid.setLayoutParams(lp);
		mGrid.setGravity(Gravity.CENTER);
		mGrid.setVerticalSpacing(VERTICAL_SPACING);
		mGrid.setHorizontalSpacing(VERTICAL_SPACING);
		mGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		mGrid.setNumColumns(GridView.AUTO_FIT);
		// Lets item content draw into the 30 px top padding instead of being cut off there.
		mGrid.setClipToPadding(false);
		// These params, passed to addView, are the ones the grid holds once added.
		lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER;
		addView(mGrid, lp);
	}
}
