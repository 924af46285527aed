/*
 * Builds a vertical popup section for one field: a label header, a separator, and a grid of items
 * below them. The separator is the style's custom view when one is set, or a default separator
 * otherwise. The nested grid measures itself tall enough to show every row. On each measure it
 * also recomputes how many columns fit and how wide each must be to fill the row, and writes both
 * values back into the owning view's fields.
 */
package com.esri.android.map.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.util.AttributeSet;

public class ArcGISAbstractMediaView extends LinearLayout {
	
	// Spacing between grid items. In dp
    protected static final int VERTICAL_SPACING = 5;
    // Size of column. In dp;
    protected static final int COLUMN_WIDTH = 150; 

	
	Popup popup;
	protected TextView mHeader;
	protected View mSeparator;
	protected ArcGISAbstractMediaView.ExpandableHeightGridView mGrid;
	/**
	 * Column width in pixels, written by the grid's onMeasure; it stays zero until the first
	 * measure pass.
	 */
	protected int mAdjustedColumnWidth;
	/**
	 * Written during measurement together with the column width; it is never below 1.
	 */
	protected int mNumberOfColumns;
	
	public ArcGISAbstractMediaView(Context context, Popup popup, String field) {
		super(context);
		
		setOrientation(VERTICAL);

		this.popup = popup;

		// Setup the header
		ArcGISPopupStyle style = (ArcGISPopupStyle) this.popup.getLayout().getStyle();
		// The header shows the field label, styled from the popup layout's style.
		this.mHeader = new ArcGISAttributesAdapter.FieldLabelView(getContext(), field, style);
		addView(mHeader);

		// Setup the separator
		if (style.getCustomFieldSeparator() != null) {
			this.mSeparator = style.getCustomFieldSeparator();
		} else {
			mSeparator = new ArcGISAttributesAdapter.SeparatorView(getContext(), style);
		}
		addView(this.mSeparator);

		// Setup the grid view
		this.mGrid = new ArcGISAbstractMediaView.ExpandableHeightGridView(this, getContext());
		mGrid.setPadding(0, 30, 0, 0);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER;
		mGrid.setLayoutParams(lp);
		mGrid.setGravity(Gravity.CENTER);
		mGrid.setVerticalSpacing(VERTICAL_SPACING);
		mGrid.setHorizontalSpacing(VERTICAL_SPACING);
		mGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		mGrid.setNumColumns(GridView.AUTO_FIT);
		mGrid.setClipToPadding(false);
		lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER;
		addView(mGrid, lp);
	}
public static class ExpandableHeightGridView extends GridView {

  
	public ExpandableHeightGridView(ArcGISAbstractMediaView mediaView,Context context, AttributeSet attrs,
          int defStyle) {
      super(context, attrs, defStyle);
      this.mediaView=mediaView;
  }

  public ExpandableHeightGridView(ArcGISAbstractMediaView mediaView,Context context, AttributeSet attrs) {
      super(context, attrs);
      this.mediaView=mediaView;
  }

  public ExpandableHeightGridView(ArcGISAbstractMediaView mediaView,Context context) {
      super(context);
      this.mediaView=mediaView;
  }
  
  /**
   * The owning view, whose column count, column width and grid the measure pass updates.
   */
  final ArcGISAbstractMediaView mediaView;
  
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {            
      // Measure with a large AT_MOST height so the grid expands to show all of its rows
  	int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
              View.MeasureSpec.AT_MOST);
  	
      super.onMeasure(widthMeasureSpec, expandSpec);

      this.mediaView.mAdjustedColumnWidth = PopupUtil.convertDpInPixels(getContext(), ArcGISAbstractMediaView.COLUMN_WIDTH);
      // Example: a measured width of 1000 px with 150 dp equal to 300 px gives 1000 / 300 = 3
      // columns.
      this.mediaView.mNumberOfColumns = Math.max(1, (getMeasuredWidth()) / this.mediaView.mAdjustedColumnWidth);
      // Leftover width after the columns and the gaps between them is shared evenly among the
      // columns. With the example above this is (1000 - (900 + 2 * 5)) / 3 = 30, so each column
      // becomes 330 px. When even one column does not fit (a width of 200), the share is negative
      // and the single column shrinks to 200.
      int remainingPaddingPerEachColumn = (getMeasuredWidth() - 
    		  (this.mediaView.mNumberOfColumns * this.mediaView.mAdjustedColumnWidth + 
    		  (this.mediaView.mNumberOfColumns-1) * ArcGISAbstractMediaView.VERTICAL_SPACING)) / this.mediaView.mNumberOfColumns;
      this.mediaView.mAdjustedColumnWidth += remainingPaddingPerEachColumn;
      this.mediaView.mGrid.setColumnWidth(this.mediaView.mAdjustedColumnWidth);
      // Fixes the layout height to the full measured height so the whole grid keeps its expanded
      // size.
      getLayoutParams().height = getMeasuredHeight();
  }
}
}
