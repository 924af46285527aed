/*
 * Passes Android GestureDetector callbacks to MapGestureDetector, using its package-level state
 * and listener. Double taps run through onDoubleTapEvent: the second tap's down copies the event
 * and pauses long press, later moves report a drag, and the up restores long press and reports
 * either the drag's end or a plain double tap. Fling, long press and confirmed single tap are
 * passed on only when the owner's flags allow it.
 */
package com.esri.android.map;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureAdapter implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener {

	final MapGestureDetector owner;

	GestureAdapter(MapGestureDetector mapGestureDetector) {
		this.owner = mapGestureDetector;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		boolean ret = false;
		switch (e.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Copied because the incoming event may be recycled; the copy is recycled on the
				// up.
				owner.firstTapEvent = MotionEvent.obtain(e);
				owner.doubleTapInProgress = true;
				// Pausing long press keeps a held double-tap drag from firing it; the flag makes
				// the up re-enable it only if it was on before.
				if (owner.gestureDetector.isLongpressEnabled()) {
					owner.longPressSuspended = true;
					owner.gestureDetector.setIsLongpressEnabled(false);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				long diff = e.getEventTime() - owner.firstTapEvent.getEventTime();
				// Moves within dragDelay (50 ms) of the second down are ignored; a move at 60 ms
				// starts the drag.
				if (diff > owner.dragDelay) {
					owner.doubleTapDragged = true;
					owner.listener.onDoubleTapDrag(owner.firstTapEvent, e);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (owner.longPressSuspended) {
					owner.gestureDetector.setIsLongpressEnabled(true);
					owner.longPressSuspended = false;
				}
				if (owner.firstTapEvent != null)
					owner.firstTapEvent.recycle();
				owner.firstTapEvent = null;
				owner.doubleTapInProgress = false;
				if (owner.doubleTapDragged) {
					owner.doubleTapDragged = false;
					ret = owner.listener.onDoubleTapDragUp(e);
				} else
					ret = owner.listener.onDoubleTap(e);
				break;
		}
		return ret;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (owner.flingEnabled) {
			return owner.listener.onFling(e1, e2, velocityX, velocityY);
		}

		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		if (!owner.multiTouch && owner.touchDown) {
			owner.endDrag(e);
			owner.longPressActive = true;
			owner.listener.onLongPress(e);
		}
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		if (owner.singleTapPending) {
			owner.singleTapPending = false;
			return owner.listener.onSingleTap(e);
		}
		return false;

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {

		return false;
	}
}
