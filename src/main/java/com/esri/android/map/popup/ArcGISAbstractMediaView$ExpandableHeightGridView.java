package com.esri.android.map.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class ArcGISAbstractMediaView$ExpandableHeightGridView extends GridView {

  
	public ArcGISAbstractMediaView$ExpandableHeightGridView(ArcGISAbstractMediaView mediaView,Context context, AttributeSet attrs,
          int defStyle) {
      super(context, attrs, defStyle);
      this.mediaView=mediaView;
  }

  public ArcGISAbstractMediaView$ExpandableHeightGridView(ArcGISAbstractMediaView mediaView,Context context, AttributeSet attrs) {
      super(context, attrs);
      this.mediaView=mediaView;
  }

  public ArcGISAbstractMediaView$ExpandableHeightGridView(ArcGISAbstractMediaView mediaView,Context context) {
      super(context);
      this.mediaView=mediaView;
  }
  
  final ArcGISAbstractMediaView mediaView;
  
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {            
      // Measure with a large AT_MOST height so the grid expands to show all of its rows
  	int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
              View.MeasureSpec.AT_MOST);
  	
      super.onMeasure(widthMeasureSpec, expandSpec);

      this.mediaView.mAdjustedColumnWidth = PopupUtil.convertDpInPixels(getContext(), ArcGISAbstractMediaView.COLUMN_WIDTH);
      // At least one column, which also keeps the next division from dividing by zero. Example:
      // 1000 px width, 300 px column, spacing 5 gives 3 columns and leftover (1000 - 910) / 3 =
      // 30, so columns become 330 px. A grid narrower than one column gets a negative leftover
      // that shrinks the column.
      this.mediaView.mNumberOfColumns = Math.max(1, (getMeasuredWidth()) / this.mediaView.mAdjustedColumnWidth);
      int remainingPaddingPerEachColumn = (getMeasuredWidth() - 
    		  (this.mediaView.mNumberOfColumns * this.mediaView.mAdjustedColumnWidth + 
    		  (this.mediaView.mNumberOfColumns-1) * ArcGISAbstractMediaView.VERTICAL_SPACING)) / this.mediaView.mNumberOfColumns;
      this.mediaView.mAdjustedColumnWidth += remainingPaddingPerEachColumn;
      this.mediaView.mGrid.setColumnWidth(this.mediaView.mAdjustedColumnWidth);
      // Fixing the full measured height makes the parent lay out every row.
      getLayoutParams().height = getMeasuredHeight();
  }
}
