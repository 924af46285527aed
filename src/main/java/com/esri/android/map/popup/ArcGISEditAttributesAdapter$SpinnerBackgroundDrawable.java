package com.esri.android.map.popup;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

/**
 * Edit-field background plus a filled triangle in the bottom-right corner, red when required.
 */
public class ArcGISEditAttributesAdapter$SpinnerBackgroundDrawable extends
		ArcGISEditAttributesAdapter$EditTextBackgroundDrawable {
	final ArcGISEditAttributesAdapter adapter;

	protected ArcGISEditAttributesAdapter$SpinnerBackgroundDrawable(
			ArcGISEditAttributesAdapter adapter) {
		super(adapter);
		
		this.adapter = adapter;
	}

	@Override
	public void draw(final Canvas canvas) {
		ArcGISPopupStyle style = (ArcGISPopupStyle) adapter.mPopup
				.getLayout().getStyle();
		Paint paint = new Paint();
		Rect mRect = this.getBounds();

		// The parent draws first, so the triangle lands on top of the fill and bracket.
		super.draw(canvas);

		Path path = new Path();

		paint.setStyle(Paint.Style.FILL);
		if (required)
			paint.setColor(Color.RED);
		else
			paint.setColor(style.getEditFieldColor());

		// draw the triangle in the bottom right corner
		int height = (mRect.bottom - mRect.top) / 3 - STROKE_WIDTH;
		// For 60 px tall bounds, height is 60/3 - 2 = 18. With corners inset by STROKE_WIDTH, the
		// triangle's legs are 16 px.
		path.moveTo(mRect.right - STROKE_WIDTH, mRect.bottom - STROKE_WIDTH);
		path.lineTo(mRect.right - STROKE_WIDTH, mRect.bottom - height);
		path.lineTo(mRect.right - height, mRect.bottom - STROKE_WIDTH);

		path.close();
		canvas.drawPath(path, paint);

	}
}
