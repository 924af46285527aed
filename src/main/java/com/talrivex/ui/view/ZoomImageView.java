package com.talrivex.ui.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * Displays a zoomable image generally intended for use in a ViewPager.
 */
public class ZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener,
		View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

	/**
	 * Holds only translate and scale, so element 0 is the uniform scale that getScale reads.
	 */
	Matrix matrix;
	/**
	 * Set once at first layout; midScale is 2x and maxScale 4x the fit scale.
	 */
	float minScale, midScale;
	private float maxScale;
	private boolean laidOut;
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	boolean scrollable;
	private boolean dragging;
	private int touchSlop;
	/**
	 * Average position of all pointers at the previous event, used to compute the pan delta.
	 */
	private float lastX, lastY;
	/**
	 * A change in this count re-seeds lastX/lastY so the jump in the averaged position is not
	 * taken as a drag.
	 */
	private int lastPointerCount;
	private boolean canMoveHorizontally, canMoveVertically;

	public ZoomImageView(Context context) {
		this(context, null);
	}

	public ZoomImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ZoomImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		matrix = new Matrix();
		setScaleType(ScaleType.MATRIX);
		setOnTouchListener(this);
		final ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		scaleDetector = new ScaleGestureDetector(context, this);
		gestureDetector = new GestureDetector(context, new ZoomGestureListener(this));
	}

	/**
	 * Translates the image so that it fills the view, or is centered where it
	 * is smaller than the view.
	 */
	final void centerImage() {
		// On an axis where the image is at least as large as the view, any gap at an edge is
		// closed. On an axis where it is smaller, the image is centred.
		final RectF rect = getMatrixRectF();
		final int viewWidth = getWidth();
		final int viewHeight = getHeight();
		float deltaX = 0.0f, deltaY = 0.0f;

		if (rect.width() >= viewWidth) {
			if (rect.left > 0) {
				deltaX = -rect.left;
			}
			if (rect.right < viewWidth) {
				deltaX = viewWidth - rect.right;
			}
		}

		if (rect.height() >= viewHeight) {
			if (rect.top > 0) {
				deltaY = -rect.top;
			}
			if (rect.bottom < viewHeight) {
				deltaY = viewHeight - rect.bottom;
			}
		}

		// Centres the image, e.g. view 100, rect 0..60: 50 - 60 + 30 = 20, giving 20..80.
		if (rect.width() < viewWidth) {
			deltaX = viewWidth / 2f - rect.right + rect.width() / 2f;
		}
		if (rect.height() < viewHeight) {
			deltaY = viewHeight / 2f - rect.bottom + rect.height() / 2f;
		}

		matrix.postTranslate(deltaX, deltaY);
	}

	/**
	 * Whether this drag should pass the slop.
	 * 
	 * @param deltaX
	 *            The delta X.
	 * @param deltaY
	 *            The delta Y.
	 */
	private boolean isBeyondSlop(float deltaX, float deltaY) {
		// With a slop of 8, a move of (6, 6) gives about 8.49 and starts a drag.
		final double distance = Math.sqrt(deltaX * deltaX + deltaY * deltaY);
		return distance > touchSlop;
	}

	/**
	 * If necessary change the translation of the matrix such that the image
	 * fills the area of the view.
	 */
	private void clampTranslation() {
		final RectF rect = getMatrixRectF();
		float deltaX = 0, deltaY = 0;
		final int viewWidth = getWidth();
		final int viewHeight = getHeight();

		// Only axes that the drag may move are clamped; a bottom or right gap overrides a top or
		// left one.
		if (rect.top > 0 && canMoveVertically) {
			deltaY = -rect.top;
		}

		if (rect.bottom < viewHeight && canMoveVertically) {
			deltaY = viewHeight - rect.bottom;
		}

		if (rect.left > 0 && canMoveHorizontally) {
			deltaX = -rect.left;
		}

		if (rect.right < viewWidth && canMoveHorizontally) {
			deltaX = viewWidth - rect.right;
		}
		matrix.postTranslate(deltaX, deltaY);
	}

	/**
	 * Gets the drawable matrix and maps it to a RectF.
	 * 
	 * @return The matrix as a RectF.
	 */
	private RectF getMatrixRectF() {
		final Matrix m = matrix;
		// Stays empty (all zero) when there is no drawable.
		final RectF rect = new RectF();
		final Drawable d = getDrawable();
		if (null != d) {
			// Maps the drawable's intrinsic bounds into view coordinates.
			rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			m.mapRect(rect);
		}
		return rect;
	}

	/**
	 * Gets the current scale of the matrix.
	 * 
	 * @return The current scale.
	 */
	public float getScale() {
		final float[] values = new float[9];
		matrix.getValues(values);
		return values[0];
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Initial scale is computed on layout, when the view size is known.
		getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@Override
	@SuppressWarnings("deprecation")
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

	@Override
	public void onGlobalLayout() {
		// Set the initial scale so that the image fits the view
		if (!laidOut) {
			final int width = getWidth();
			final int height = getHeight();
			final Drawable d = getDrawable();
			if (d != null) {

				// Store drawable dimensions
				final int dHeight = d.getIntrinsicHeight();
				final int dWidth = d.getIntrinsicWidth();

				// Compute initial scale
				float vScale = 1f;
				float hScale = 1f;

				// Only shrinks to fit; e.g. view 1000x800, image 2000x400 gives hScale 0.5, so
				// toDraw is 0.5.
				if (dHeight > height && dWidth < width) { // image is higher
															// than the view and
															// slimmer than the
															// view
					vScale = 1f * height / dHeight;
				} else if (dWidth > width && dHeight < height) { // image is
																	// wider
																	// than the
																	// view and
																	// lower
																	// than the
																	// view
					hScale = 1f * width / dWidth;
				}

				float toDraw = 1f;

				if (dWidth > width && dHeight > height) { // image fits neither
															// horizontally nor
															// vertically
					toDraw = Math.min(1f * width / dWidth, 1f * height / dHeight);
				} else {
					toDraw = Math.min(hScale, vScale);
				}

				// An image smaller on both axes is enlarged; e.g. 500x400 in 1000x800 gives min(2,
				// 2) = 2.
				if (dWidth < width && dHeight < height) { // image fits both
															// horizontally and
															// vertically
					toDraw = Math.min(1f * width / dWidth, 1f * height / dHeight);
				}

				minScale = toDraw;
				maxScale = 4 * minScale;
				midScale = 2 * minScale;

				// Translate first to centre the intrinsic-size image, then scale about the view
				// centre so it stays centred.
				final int xOffset = getWidth() / 2 - dWidth / 2;
				final int yOffset = getHeight() / 2 - dHeight / 2;
				matrix.postTranslate(xOffset, yOffset);
				matrix.postScale(minScale, minScale, width / 2, height / 2);
				setImageMatrix(matrix);
				laidOut = true;
			}
		}
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		final float scale = getScale();
		float scaleFactor = detector.getScaleFactor();

		if (getDrawable() != null) {

			// Ignores pinches that push past a limit already reached.
			if ((scale < maxScale && scaleFactor > 1f) || (scale > minScale && scaleFactor < 1f)) {

				// Clamps the factor so the scale lands exactly on the limit; e.g. scale 3.8,
				// factor 1.1, max 4 gives 4 / 3.8.
				if ((scale * scaleFactor) < minScale) {
					scaleFactor = minScale / scale;
				}

				if ((scale * scaleFactor) > maxScale) {
					scaleFactor = maxScale / scale;
				}

				matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());

				// Focal scaling can open gaps at the edges, so the image is re-fitted before it is
				// applied.
				centerImage();
				setImageMatrix(matrix);

			}
		}
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		// NO OP.
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Allow the gesture detector to handle touch events first.
		if (!gestureDetector.onTouchEvent(event)) {
			// Otherwise pass the event to the scale detector.
			scaleDetector.onTouchEvent(event);
			float x = 0, y = 0;
			final int pointerCount = event.getPointerCount();
			for (int i = 0; i < pointerCount; i++) {
				x += event.getX(i);
				y += event.getY(i);
			}
			x /= pointerCount;
			y /= pointerCount;
			// A finger added or lifted moves the average, so dragging restarts and needs the slop
			// again.
			if (lastPointerCount != pointerCount) {
				dragging = false;
				lastX = x;
				lastY = y;
			}
			lastPointerCount = pointerCount;
			final RectF rect = getMatrixRectF();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// The 0.01 margin keeps rounding at fit scale from counting as zoomed in; only
				// then is ViewPager paging blocked.
				if (rect.width() > getWidth() + 0.01 || rect.height() > getHeight() + 0.01) {
					if (getParent() instanceof ViewPager) {
						// If the user is sliding around the image, there's no
						// need for the
						// ViewPager
						// to scroll; so disallow interception.
						getParent().requestDisallowInterceptTouchEvent(true);
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (rect.width() > getWidth() + 0.01 || rect.height() > getHeight() + 0.01) {
					if (getParent() instanceof ViewPager) {
						getParent().requestDisallowInterceptTouchEvent(true);
					}
				}
				float deltaX = x - lastX, deltaY = y - lastY;
				if (!dragging) {
					// Use the Pythagorean Theorem to see if the motion is
					// beyond the touch slop.
					dragging = isBeyondSlop(deltaX, deltaY);
				}
				// If the image is being dragged...
				if (dragging) {
					final Drawable d = getDrawable();
					if (null != d) {
						canMoveHorizontally = true;
						canMoveVertically = true;

						// An axis where the image is smaller than the view stays centred and is
						// not panned.
						if (rect.width() < getWidth()) {
							canMoveHorizontally = false;
							deltaX = 0;
						}
						if (rect.height() < getHeight()) {
							canMoveVertically = false;
							deltaY = 0;
						}

						// Perform the actual pan.
						matrix.postTranslate(deltaX, deltaY);

						// Make sure the image fills the view.
						clampTranslation();

						setImageMatrix(matrix);
					}
				}
				// In either case, before the next move event, these positions
				// will
				// be the last known ones.
				lastX = x;
				lastY = y;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Reset this history.
				lastPointerCount = 0;
				break;
			}
		}
		// Every touch is consumed, even when no pan or zoom happens.
		return true;
	}

}
