package com.esri.android.map;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * MapGestureDetector allows detection of finger gestures on top of Android's
 * GestureDetector. In addition to replicating the standard Android gestures
 * (tap, double tap, fling), provides a fling cancellation mechanism and expands
 * on the concept of a double tap by allowing single finger zoom and drag by
 * holding the second tap. Also provides callbacks for mulit-touch pinch.
 */
@Deprecated
public class MapGestureDetector {

	/**
	 * The adapter receives the platform detector's callbacks and writes into the package-private
	 * fields below, so those fields are state shared by the two classes.
	 */
	private final GestureAdapter	adapter;
	/**
	 * Milliseconds after the second tap's down before a move counts as a double-tap drag.
	 */
	final int						dragDelay	= 50;
	boolean							doubleTapInProgress;
	boolean							doubleTapDragged;
	boolean							flingEnabled = true;
	boolean							longPressActive;
	boolean							longPressSuspended;
	final OnGestureListener			listener;
	boolean multiTouch = false;

	private boolean dragging = false;
	private int doubleTapTimeout;
	final GestureDetector			gestureDetector;
	/**
	 * Created with no arguments, this Handler binds to the constructing thread's Looper. The
	 * platform detector's timed callbacks, such as long press and tap confirmation, run there, so
	 * the constructor must run on a Looper thread.
	 */
	final Handler					handler				= new Handler();

	MotionEvent						firstTapEvent		= null;
	/** Max duration of a two finger tap */
	private int tapTimeout;

	/** Last recorded touch event */
	private MotionEvent lastEvent;

	boolean touchDown = false;

	private float pinchCenterX;
	private float pinchCenterY;

	private float pointer0X;
	private float pointer0Y;
	private float pointer1X;
	private float pointer1Y;

	/** Max squared finger pixel movement for pinch to be a single tap */
	private int pinchTolerance;
	/**
	 * True from the second finger's down until a move promotes it to a real pinch or a lift ends
	 * it. While it is set, a lift may count as a two-finger tap.
	 */
	private AtomicBoolean pinchPending = new AtomicBoolean(false);

	private MotionEvent pinchStartEvent = null;

	public MapGestureDetector(final Context context, final OnGestureListener listener) {

		adapter = new GestureAdapter(this);
		gestureDetector = new GestureDetector(context, adapter, handler);
		this.listener = listener;

		loadTouchConfig(context);
	}

	/**
	 * Clear the multiTouch flag once only a single finger is on the screen.
	 * 
	 * @param pointerCount
	 *            Number of fingers touched the screen.
	 */
	private void endMultiTouch(int pointerCount) {
		if (pointerCount == 1) {
			multiTouch = false;
		}
	}

	private void loadTouchConfig(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		tapTimeout = ViewConfiguration.getTapTimeout();
		doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
		// Rounded to whole pixels and compared with squared distances. At density 2.0 the value is
		// 200, so each finger may drift about 14 px and still count as a tap.
		pinchTolerance = (int) (density * 100 + 0.5f);
	}

	/**
	 * Finish a single finger drag action
	 */
	void endDrag(MotionEvent lastEvent2) {
		if (dragging) {
			// The stored last move is passed as the previous position, and the given event as the
			// final one.
			listener.onDragPointerUp(this.lastEvent, lastEvent2);
			dragging = false;
		}
	}

	/**
	 * Handles multi touch gestures
	 * 
	 * @param action
	 *            the motion action
	 * @param e1
	 *            the current motion event
	 */
	private boolean handlePinch(int action, MotionEvent e1) {
		boolean ret = false;

		float x0 = e1.getX(0);
		float y0 = e1.getY(0);
		float x1 = e1.getX(1);
		float y1 = e1.getY(1);
		switch (action) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
			case 0x105:
				// push registration coordinates to check intent of pinch
				// (tap vs. zoom)
				if (e1.getPointerCount() > 1) {
					pointer0X = e1.getX(0);
					pointer0Y = e1.getY(0);
					pointer1X = e1.getX(1);
					pointer1Y = e1.getY(1);
					// The center is truncated to whole pixels. On moves, a center of 0 on either
					// axis means no pinch is registered.
					pinchCenterX = (int) ((pointer0X + pointer1X) / 2);
					pinchCenterY = (int) ((pointer0Y + pointer1Y) / 2);
					pinchStartEvent = e1;
					pinchPending.set(true);
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:

				// Moves the stored event to pointer 1's position, so a later single-finger drag
				// measures from there. There is no break: this case falls through to the lift
				// checks below.
				if (lastEvent != null)
					lastEvent.setLocation(e1.getX(1), e1.getY(1));

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
			case 0x106:
				// check intent of pinch (tap vs. zoom)
				if (e1.getPointerCount() > 1) {
					// If onPinchPointersDown has already fired, this lift ends the pinch.
					// Otherwise it may be a two-finger tap.
					if (!pinchPending.get()) {
						ret |= listener.onPinchPointersUp(e1);
					} else {
						// only a short pinch can be a tap
						if ((e1.getEventTime() - e1.getDownTime()) < tapTimeout) {
							// pinch occurred on previous event. do we now have
							// 2 tap events
							float dx0 = pointer0X - x0;
							float dy0 = pointer0Y - y0;
							float dx1 = pointer1X - x1;
							float dy1 = pointer1Y - y1;

							// Both fingers must stay within tolerance. If either moved further,
							// the lift fires no callback at all.
							if ((dx0 * dx0 + dy0 * dy0) < pinchTolerance && (dx1 * dx1 + dy1 * dy1) < pinchTolerance) {
								listener.onMultiPointersSingleTap(e1);
							}
						}
					}
					// With the center zeroed, moves are ignored until a new second-finger down
					// registers again.
					pointer0X = 0;
					pointer0Y = 0;
					pointer1X = 0;
					pointer1Y = 0;
					pinchCenterX = 0;
					pinchCenterY = 0;
				}

				pinchPending.set(false);
				pinchStartEvent = null;
				touchDown = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float dx0 = pointer0X - x0;
				float dy0 = pointer0Y - y0;
				float dx1 = pointer1X - x1;
				float dy1 = pointer1Y - y1;
				if (pinchCenterX > 0 && pinchCenterY > 0 && e1.getPointerCount() > 1) {

					if (e1.getEventTime() - e1.getDownTime() > 100
							|| (dx0 * dx0 + dy0 * dy0) > pinchTolerance
							|| (dx1 * dx1 + dy1 * dy1) > pinchTolerance) {
						// Promotion needs 100 ms since the first down, or either finger past the
						// tolerance. getAndSet makes onPinchPointersDown fire only once per pinch.
						if (pinchPending.getAndSet(false)) {
							listener.onPinchPointersDown(pinchStartEvent);
						}
						if (!pinchPending.get())
							ret |= listener.onPinchPointersMove(e1);
					}
				}
				this.lastEvent = e1;
				break;
		}
		return ret;
	}

	/**
	 * Handles single touch gestures
	 * 
	 * @param action
	 *            the motion action
	 * @param e1
	 *            the current motion event
	 */
	private boolean handleSingleTouch(int action, MotionEvent e1) {
		boolean ret = false;

		switch (action) {
			case MotionEvent.ACTION_DOWN:
				// Arms the single tap. A second finger clears it before onSingleTapConfirmed can
				// report it.
				touchDown = true;
				singleTapPending = true;
				dragging = false;
				lastEvent = e1;
				ret = true;
				break;
			case MotionEvent.ACTION_MOVE:
				// During a double tap the adapter handles moves, so they are not reported as
				// drags.
				if (!doubleTapInProgress) {
					ret |= listener.onDragPointerMove(lastEvent, e1);
					dragging = true;
				}
				lastEvent = e1;
				break;
			case MotionEvent.ACTION_UP:
				flingEnabled = true;
				long diff = e1.getEventTime() - e1.getDownTime();
				if (dragging && !doubleTapInProgress) {
					ret |= listener.onDragPointerUp(lastEvent, e1);
					dragging = false;
					lastEvent = null;
					// A drag held longer than the double-tap timeout ends without a fling. The
					// flag is set before the platform detector sees this up event below, because
					// that is where onFling is raised.
					if (diff > doubleTapTimeout) {
						flingEnabled = false;
					}
				}

				if (longPressActive) {
					longPressActive = false;
					ret |= listener.onLongPressUp(e1);
				}
				break;
		}

		// Every single-finger event, including those handled above, still goes to the platform
		// detector so its tap, double-tap, long-press and fling tracking stays consistent.
		ret |= gestureDetector.onTouchEvent(e1);
		return ret;
	}

	public boolean onTouchEvent(MotionEvent e1) {

		// We are making a copy, since the data within MotionEvent is
		// recycled for efficiency (pooled).
		e1 = MotionEvent.obtain(e1);

		boolean ret = false;
		int action = e1.getAction();
		int pointerCount = e1.getPointerCount();

		// A second finger ends any drag and cancels a pending single tap.
		if (pointerCount > 1) {
			endDrag(e1);
			multiTouch = true;
			singleTapPending = false;
			ret = handlePinch(action, e1);
		} else if (pointerCount == 1) {
			// The first single-finger event after a pinch is skipped. The flag is then cleared
			// below, so later events are handled.
			if (!multiTouch) {
				ret = handleSingleTouch(action, e1);
			}
		}

		/**
		 * Clear the multiTouch flag if there is no one touching the screen.
		 */
		switch (action) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				endMultiTouch(pointerCount);
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
			case 0x106: // ACTION_POINTER_2_UP
				touchDown = false;
				endMultiTouch(pointerCount);
				break;
		}
		return ret;
	}

	/**
	 * Low level listener fires each time the state of the touch screen changes,
	 * such as when the number of fingers touching the screen changes. Calling
	 * code should decide how to interpret the events based on the number and
	 * movement of the fingers
	 */
	@Deprecated
	public static interface OnGestureListener {

		public abstract boolean onDoubleTap(MotionEvent e);

		public abstract boolean onDoubleTapDrag(final MotionEvent originalEvent, MotionEvent motionEvent);

		public abstract boolean onDoubleTapDragUp(MotionEvent motionEvent);

		public abstract boolean onDragPointerMove(MotionEvent lastMotionEvent, MotionEvent motionEvent);

		public abstract boolean onDragPointerUp(MotionEvent lastMotionEvent, MotionEvent motionEvent);

		public abstract boolean onFling(final MotionEvent originalEvent, MotionEvent motionEvent, float xVelocity, float yVelocity);

		public abstract void onLongPress(MotionEvent motionEvent);

		public abstract boolean onLongPressUp(MotionEvent motionEvent);

		public abstract void onMultiPointersSingleTap(MotionEvent motionEvent);

		public abstract boolean onSingleTap(MotionEvent motionEvent);

		public abstract boolean onPinchPointersDown(MotionEvent motionEvent);

		public abstract boolean onPinchPointersMove(MotionEvent motionEvent);

		public abstract boolean onPinchPointersUp(MotionEvent motionEvent);
	}

	boolean singleTapPending = false;

}
