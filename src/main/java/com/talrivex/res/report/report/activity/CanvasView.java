package com.talrivex.res.report.report.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rate bar: a grey track filled in the rate colour up to the progress (0 to 1). Orientation 0
 * fills from left to right, any other value from bottom to top. With animation on, the fill grows
 * from empty to the progress over about half a second.
 */
public class CanvasView extends View {
	private static final int ANIM_STEPS = 25;
	private double progress;
	private int rateColor = Color.BLUE;
	private int orientation;
	private boolean anim;
	private int animStep = ANIM_STEPS;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CanvasView(Context context) {
		super(context);
	}

	public CanvasView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Values outside 0 to 1, and NaN, are drawn as empty or full. */
	public void setProgress(double progress) {
		this.progress = progress;
		animStep = anim ? 0 : ANIM_STEPS;
		invalidate();
	}

	/** A colour string such as "#123456". */
	public void setRateBackgroundColor(String color) {
		rateColor = Color.parseColor(color);
		invalidate();
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
		invalidate();
	}

	public void setAnim(boolean anim) {
		this.anim = anim;
		animStep = anim ? 0 : ANIM_STEPS;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = (int) (20 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		paint.setColor(Color.LTGRAY);
		canvas.drawRect(0, 0, width, height, paint);
		double rate = Double.isNaN(progress) ? 0 : Math.max(0, Math.min(1, progress));
		rate = rate * animStep / ANIM_STEPS;
		paint.setColor(rateColor);
		if (orientation == 0) {
			canvas.drawRect(0, 0, (float) (width * rate), height, paint);
		} else {
			canvas.drawRect(0, (float) (height * (1 - rate)), width, height, paint);
		}
		if (animStep < ANIM_STEPS) {
			animStep++;
			postInvalidateDelayed(20);
		}
	}
}
