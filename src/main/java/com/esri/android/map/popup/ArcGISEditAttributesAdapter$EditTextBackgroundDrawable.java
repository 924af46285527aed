package com.esri.android.map.popup;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

/**
 * Background with a fill in the popup color and an open bracket along the bottom edge. The bracket
 * turns red, with a "!" mark, when required.
 */
public class ArcGISEditAttributesAdapter$EditTextBackgroundDrawable extends
		ShapeDrawable {
	public static final int STROKE_WIDTH = 2;
	boolean required = false;

	final ArcGISEditAttributesAdapter adapter;

	public ArcGISEditAttributesAdapter$EditTextBackgroundDrawable(ArcGISEditAttributesAdapter adapter) {
		super(new RectShape());
		this.adapter = adapter;
	}

	@Override
	public void draw(final Canvas canvas) {
		ArcGISPopupStyle style = (ArcGISPopupStyle) adapter.mPopup
				.getLayout().getStyle();
		Paint paint = new Paint();
		Rect mRect = this.getBounds();
		RectF rectF = new RectF(mRect.left, mRect.top, mRect.right, mRect.bottom);

		paint.setAntiAlias(true);
		paint.setColor(style.getPopupBackgroundColor());
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(rectF,paint);
		paint.setStrokeWidth(STROKE_WIDTH);
		paint.setAntiAlias(true);

		if (required)
			paint.setColor(Color.RED);
		else
			paint.setColor(style.getEditFieldColor());

		paint.setStyle(Paint.Style.STROKE);

		//draw the box-like control
		int height = (mRect.bottom - mRect.top) / 8;
		// The bracket's side ticks are one eighth of the bounds height, so 80 px tall bounds give
		// 10 px ticks.
		canvas.drawLine(mRect.left, mRect.bottom - height, mRect.left,
				mRect.bottom, paint);
		canvas.drawLine(mRect.left, mRect.bottom, mRect.right, mRect.bottom,
				paint);
		canvas.drawLine(mRect.right, mRect.bottom, mRect.right, mRect.bottom
				- height, paint);

		if (required) {
			//draw the exclamation symbol
			Paint textP = new Paint();
			textP.setColor(Color.RED);
			textP.setAntiAlias(true);
			textP.setStyle(Paint.Style.STROKE);
			textP.setTextAlign(Paint.Align.LEFT);
			// Text size is twice the tick height, 20 px for 80 px bounds. The mark is placed 20 px
			// left of the right edge, with its baseline at the tick tops.
			textP.setTextSize(height * 2);
			textP.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));
			canvas.drawText("!", mRect.right - 20, mRect.bottom - height,
					textP);

		}

	}
}
