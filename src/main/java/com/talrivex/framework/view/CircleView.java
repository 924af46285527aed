/*
 * Draws a ring progress indicator inside the top-left square of the view. Setters only store
 * values; only setProgress asks for a redraw, so other changes appear at the next draw.
 */
package com.talrivex.framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress view: an inner ring, an outer ring filled in proportion to progress / max, the
 * progress number in the middle and a remark under it.
 */
public class CircleView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	private int innerRoundColor = Color.LTGRAY;
	private int outerRoundColor = Color.BLUE;
	/**
	 * Ring widths are raw pixels, while the text sizes below are multiplied by the screen density.
	 */
	private int innerRoundWidth = 10;
	private int outerRoundWidth = 13;
	private int numTextColor = Color.BLACK;
	private int numTextSize = 14;
	private int remarkTextColor = Color.GRAY;
	private int remarkTextSize = 12;
	private String remark = "";
	private int max = 100;
	private int progress = 0;

	public CircleView(Context context) {
		super(context);
	}

	public CircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float density = getResources().getDisplayMetrics().density;
		// Half the smaller side serves as both x and y, so a 200x300 view gets centre 100 and the
		// ring sits in the top 200x200 square.
		float centre = Math.min(getWidth(), getHeight()) / 2f;
		float ringWidth = Math.max(innerRoundWidth, outerRoundWidth);
		// Inset by half the wider stroke so neither ring spills past the view: with widths 10 and
		// 13 and centre 100, the radius is 93.5.
		float radius = centre - ringWidth / 2f;

		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(innerRoundColor);
		paint.setStrokeWidth(innerRoundWidth);
		canvas.drawCircle(centre, centre, radius, paint);

		paint.setColor(outerRoundColor);
		paint.setStrokeWidth(outerRoundWidth);
		oval.set(centre - radius, centre - radius, centre + radius, centre + radius);
		// Progress 25 of max 100 sweeps 90 degrees; progress above max draws a full circle, and a
		// max of 0 or less draws no arc.
		float sweep = max > 0 ? 360f * Math.min(progress, max) / max : 0f;
		// -90 degrees starts the arc at the top, and it sweeps clockwise.
		canvas.drawArc(oval, -90, sweep, false, paint);

		paint.setStyle(Paint.Style.FILL);
		// Resets the stroke so the text is filled rather than outlined.
		paint.setStrokeWidth(0);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(numTextColor);
		paint.setTextSize(numTextSize * density);
		// The baseline sits on the centre, so the number's glyphs are drawn above the centre line.
		canvas.drawText(String.valueOf(progress), centre, centre, paint);
		paint.setColor(remarkTextColor);
		paint.setTextSize(remarkTextSize * density);
		// The remark's baseline is one remark text size plus 2 pixels below the centre.
		canvas.drawText(remark == null ? "" : remark, centre, centre + remarkTextSize * density + 2, paint);
	}

	public synchronized void setProgress(int progress) {
		// Negative values become 0; postInvalidate also works from a background thread.
		this.progress = Math.max(0, progress);
		postInvalidate();
	}

	public synchronized int getProgress() {
		return progress;
	}

	/**
	 * Takes effect at the next draw; this setter does not redraw by itself.
	 */
	public void setMax(int max) {
		this.max = max;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setOuterRoundColor(int color) {
		this.outerRoundColor = color;
	}

	public void setOuterRoundWidth(int width) {
		this.outerRoundWidth = width;
	}

	public void setInnerRoundWidth(int width) {
		this.innerRoundWidth = width;
	}

	public void setNumTextSize(int size) {
		this.numTextSize = size;
	}

	public void setRemarkTextSize(int size) {
		this.remarkTextSize = size;
	}
}
