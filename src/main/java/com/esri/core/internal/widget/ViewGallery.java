/*
 * Turns horizontal flings and drags into animated slides between the children of a ViewAnimator,
 * and passes tap and press gestures to pluggable listeners. Every touch event goes to a
 * GestureDetector. Its fling and scroll callbacks call slideBy, which sets a matching pair of in
 * and out animations and then calls showNext or showPrevious. Those overrides fire the view-change
 * listener after each switch.
 */
package com.esri.core.internal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewAnimator;

public class ViewGallery extends ViewAnimator {

	/**
	 * Length in milliseconds of every slide animation built below.
	 */
	private final static long animationDuration = 250;

	/**
	 * The callbacks read the listener fields when each event arrives, so a listener set after
	 * construction still takes effect.
	 */
	protected GestureDetector gestureDetector = new GestureDetector(
			new GestureDetector.SimpleOnGestureListener() {

				// Slides to the next view for a positive difference, else to the
				// previous one; ignored while a slide animation is still running.
				private boolean slideBy(float difference) {
					// && binds tighter than ||, so this reads: no animation set yet, or both the
					// in and out animations have ended, which stops fast repeated swipes from
					// stacking.
					if (getInAnimation() == null
							|| getOutAnimation() == null
							|| getInAnimation().hasEnded()
							&& getOutAnimation().hasEnded()) {
						// A positive difference means the finger moved left, e.g. a fling from x
						// 300 to x 100 gives 200, so the next child enters from the right.
						if (difference > 0) {
							setInAnimation(inFromRightAnimation());
							setOutAnimation(outToLeftAnimation());
							showNext();
						} else {
							setInAnimation(inFromLeftAnimation());
							setOutAnimation(outToRightAnimation());
							showPrevious();
						}
					}
					return true;
				}

				@Override
				public boolean onDoubleTap(MotionEvent e) {
					boolean isHandled = false;
					if (doubleTapListener != null)
						isHandled = doubleTapListener.execute(e);
					return isHandled;
				}

				// Returning true makes onTouchEvent report the down event as consumed, so the view
				// keeps receiving the gesture; without it fling and scroll would never fire.
				@Override
				public boolean onDown(MotionEvent e) {
					return true;
				}

				@Override
				public boolean onFling(MotionEvent e1, MotionEvent e2,
						float velocityX, float velocityY) {
					boolean isHandled = true;
					// With fewer than two children there is nothing to slide to, so the gesture is
					// reported as unhandled.
					if (getChildCount() < 2) {
						isHandled = false;
					} else {
						slideBy(e1.getX() - e2.getX());
					}
					return isHandled;
				}

				@Override
				public void onLongPress(MotionEvent e) {
					if (longPressListener != null)
						longPressListener.execute(e);
				}

				@Override
				public boolean onScroll(MotionEvent e1, MotionEvent e2,
						float distanceX, float distanceY) {
					boolean isHandled = true;
					if (getChildCount() < 2) {
						isHandled = false;
					} else {
						// distanceX is the move since the previous scroll event, positive when
						// moving left; moves of 10 pixels or less are ignored so small jitter does
						// not switch views.
						if (distanceX > 10 || distanceX < -10)
							slideBy(distanceX);
					}
					return isHandled;
				}

				@Override
				public void onShowPress(MotionEvent e) {
					if (showPressListener != null)
						showPressListener.execute(e);
				}

				@Override
				public boolean onSingleTapConfirmed(MotionEvent e) {
					boolean isHandled = false;
					if (singleTapListener!=null)
						isHandled = singleTapListener.execute(e);
					return isHandled;
				}
			});
	/**
	 * Set through the setters below; null means the gesture is not forwarded, and double and
	 * single taps then report unhandled.
	 */
	OnEventListener doubleTapListener;
	OnEventListener longPressListener;
	OnEventListener showPressListener;
	OnEventListener singleTapListener;
	private OnViewChangeListener viewChangeListener;

	public ViewGallery(Context context) {
		super(context);
	}

	public ViewGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Each builder returns a new animation that moves along x only, in units of the parent's
	 * width; here x runs from +1 to 0, so the child enters from the right edge.
	 */
	Animation inFromRightAnimation() {
		Animation inFromRight = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, +1.0f,
				Animation.RELATIVE_TO_PARENT, +0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromRight.setDuration(ViewGallery.animationDuration);
		inFromRight.setInterpolator(new AccelerateInterpolator());
		return inFromRight;
	}

	Animation outToLeftAnimation() {
		Animation outtoLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, +0.0f,
				Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		outtoLeft.setDuration(ViewGallery.animationDuration);
		outtoLeft.setInterpolator(new AccelerateInterpolator());
		return outtoLeft;
	}

	Animation inFromLeftAnimation() {
		Animation inFromLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, +0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromLeft.setDuration(ViewGallery.animationDuration);
		inFromLeft.setInterpolator(new AccelerateInterpolator());
		return inFromLeft;
	}

	Animation outToRightAnimation() {
		Animation outtoRight = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, +0.0f,
				Animation.RELATIVE_TO_PARENT, +1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		outtoRight.setDuration(ViewGallery.animationDuration);
		outtoRight.setInterpolator(new AccelerateInterpolator());
		return outtoRight;
	}

	public void notifyViewChange() {
		if (viewChangeListener != null)
			viewChangeListener.execute();
	}

	/**
	 * All touch handling is delegated, and the detector's result decides whether the event counts
	 * as consumed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	public void setOnDoubleTapListener(OnEventListener doubleTapListener) {
		this.doubleTapListener = doubleTapListener;
	}

	public void setOnLongPressListener(OnEventListener longPressListener) {
		this.longPressListener = longPressListener;
	}

	public void setOnShowPressListener(OnEventListener showPressListener) {
		this.showPressListener = showPressListener;
	}

	public void setOnSingleTapListener(OnEventListener singleTapListener) {
		this.singleTapListener = singleTapListener;
	}

	public void setOnViewChangeListener(OnViewChangeListener viewChangeListener) {
		this.viewChangeListener = viewChangeListener;
	}
	
	/**
	 * The listener runs after super has switched the child, so it sees the new displayed child.
	 */
	@Override
	public void showNext() {
		super.showNext();
		if (viewChangeListener != null)
			viewChangeListener.execute();
	}
	
	@Override
	public void showPrevious() {
		super.showPrevious();
		if (viewChangeListener != null)
			viewChangeListener.execute();
	}

	public interface OnEventListener {
		boolean execute(MotionEvent event);
	}

	/**
	 * Every caller in this class ignores the boolean that execute returns.
	 */
	public interface OnViewChangeListener {
		boolean execute();
	}

}
