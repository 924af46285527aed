/*
 * A WebView that handles horizontal drags itself and turns a fast vertical release into a Scroller
 * fling. onTouchEvent feeds each event to a VelocityTracker, scrolls by each move's x change, and
 * on release hands the vertical speed to flingContent. computeScroll then applies the Scroller's
 * positions frame by frame. The fling setup runs only from the two-argument constructor.
 */
package com.talrivex.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.Scroller;

public class MyWebView extends WebView
{
	float lastTouchX;
	Scroller scroller;
	int minFlingVelocity;
	int maxFlingVelocity;
	/**
	 * Stays 1 until initScroller replaces it with the system touch slop.
	 */
	float touchSlop = 1;

	VelocityTracker velocityTracker;

	int viewWidth;

	public MyWebView(Context context)
	{
		// Skips initScroller, so scroller stays null here; computeScroll checks for that.
		super(context);
	}

	public MyWebView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initScroller(context);
	}

	private void recycleVelocityTracker()
	{
		if (velocityTracker != null)
		{
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	private void addVelocityMovement(MotionEvent event)
	{
		if (velocityTracker == null)
		{
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
	}

	/**
	 * The fling is vertical only: x velocity 0, x range 0 to 0, and y limited to 0 to 1600 pixels;
	 * scroll bars stay awake for the fling's duration.
	 */
	public void flingContent(int initVel)
	{
		int count = getChildCount();
		if (count > 0)
		{
			scroller.fling(getScrollX(), getScrollY(), 0, initVel, 0, 0, 0,
					1600);
			awakenScrollBars(scroller.getDuration());
			invalidate();
		}
	}

	@Override
	public void computeScroll()
	{
		// Applies the fling started by flingContent; otherwise WebView scrolls as its own.
		if (scroller != null && scroller.computeScrollOffset())
		{
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
		else
		{
			super.computeScroll();
		}
	}

	protected void initScroller(Context context)
	{
		scroller = new Scroller(context);
		setFocusable(true);
		setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
		setWillNotDraw(false);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		// minFlingVelocity是能够识别的最小滑动速度
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		// maxFlingVelocity是能够识别的最大滑动速度
		maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
		viewWidth = getMeasuredWidth();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		boolean flag = false;
		int action = event.getAction();
		float currentTouchX = event.getX();
		addVelocityMovement(event);

		if (!isEnabled())
		{
			flag = isClickable() || isLongClickable();
		}
		else
		{
			switch (action)
			{
			case MotionEvent.ACTION_DOWN:
				lastTouchX = currentTouchX;
				// Only DOWN reaches WebView; MOVE and UP are handled here and consumed.
				return super.onTouchEvent(event);
			case MotionEvent.ACTION_MOVE:
				// dx is the previous x minus the current x; moving the finger left from 100 to 80
				// gives 20 and scrolls the content 20 pixels. Rightward drags are applied only
				// while scrollX is above 0.
				int dx = (int) (lastTouchX - currentTouchX);
				lastTouchX = currentTouchX;
				if (dx < 0)
				{
					if (getScrollX() > 0)
					{
						scrollBy(dx, 0);
					}
				}
				else if (dx > 0)
				{
					scrollBy(dx, 0);
				}
				break;
			case MotionEvent.ACTION_UP:
				final VelocityTracker velocityTracker = this.velocityTracker;
				// Velocity is in pixels per second, capped at the maximum fling speed; the y speed
				// is negated below, so an upward flick gives a positive scroll velocity.
				velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
				int initialVelocity = (int) velocityTracker.getYVelocity();
				if ((Math.abs(initialVelocity) > minFlingVelocity)
						&& getChildCount() > 0)
				{
					flingContent(-initialVelocity);
				}
				// Released after every gesture; the next event obtains a new tracker.
				recycleVelocityTracker();
				break;
			}
			flag = true;
		}
		return flag;
	}

}
