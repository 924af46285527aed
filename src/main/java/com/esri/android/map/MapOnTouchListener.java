/*
 * Turns touches on a MapView into map actions by passing each event to a MapGestureDetector and
 * implementing its listener. One-finger drags pan the map, or move a callout popup or magnifier
 * after a long press; double tap zooms in, two-finger tap zooms out, and fling dispatches a pan.
 * Double-tap drag runs a Timer whose ZoomTask applies zoomFactor repeatedly until the drag ends or
 * returns near its start. Pinch down, move and up share finger positions, angle and distance:
 * early movement decides whether rotation is allowed, then each move sends a scale ratio and
 * rotation delta.
 */
package com.esri.android.map;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;

import java.util.Timer;

/**
 * Map on touch listener, hooked up with MapView. It pans the map on single
 * finger drag, zooms on double tap, double tap drag and two finger pinch, and
 * rotates the map on two finger rotation.
 */
public class MapOnTouchListener implements View.OnTouchListener, MapGestureDetector.OnGestureListener {

	/**
	 * minimum degree represents intent of the pinch: rotate or zoom, lower
	 * has higher tolerance of rotation
	 */
	public static final int PINCH_ZOOM_TOLERANECE_INDEGREE = 60;
	/**
	 * minimum pixels distance that one of the fingers should move to trigger
	 * one of the actions: rotate, zoom, etc
	 */
	public static final int SENSITIVITY_TOLERANCE_INPIXEL = 5;

	/**
	 * Last positions of the second finger; isRotating measures each finger's movement since the
	 * previous pinch event from these.
	 */
	private float lastX1;

	private float lastY1;

	/**
	 * Angle in degrees of the line from the first to the second finger; isRotating folds negative
	 * values into 0..180.
	 */
	private double pinchAngle;

	private float screenWidth;
	private float screenHeight;

	private boolean calloutMode;

	/**
	 * Finger distance at the previous pinch event; NaN means there is no baseline, so scaleRatio
	 * returns 1.
	 */
	private float pinchDistance = Float.NaN;

	/**
	 * Written on the touch thread and read by ZoomTask on the Timer thread, hence volatile.
	 */
	volatile float zoomFactor = 1;
	/**
	 * Null when no zoom is running; stopZoom cancels and drops it because a cancelled Timer cannot
	 * schedule again.
	 */
	Timer zoomTimer;
	private boolean zooming = false;
	private boolean zoomedByDrag = false;

	private double lastRotation = Double.NaN;
	/**
	 * Bounds on the drag factor before it is divided by 10, keeping zoomFactor within 0.975 to
	 * 1.025.
	 */
	private static final float ZOOM_LIMIT_MIN = -0.25f;
	private static final float ZOOM_LIMIT_MAX = 0.25f;

	private boolean calloutHidden = false;

	private boolean angleDecided = false;

	/**
	 * True when the early pinch movement ran along the finger axis; rotation is then sent as 0 and
	 * disabled for the rest of the pinch.
	 */
	private boolean gestureLocked = false;
	final MapView mapView;

	private float lastX0 = Float.NaN;
	private float lastY0 = Float.NaN;
	private double lastAngleRad = Double.NaN;
	private boolean oneFingerZoom = false;
	/**
	 * Pixels from a screen edge in which magnifier dragging scrolls the map, doubled on
	 * extra-high-density screens; each scroll step moves the center by 1/panScale of the extent.
	 */
	private int edgeMargin = 70;
	private int panScale = 150;

	private final MapGestureDetector gestureDetector;

	public MapOnTouchListener(Context context, MapView mapView) {
		gestureDetector = new MapGestureDetector(context, this);
		this.mapView = mapView;
		initScreen(context);
	}

	private float clamp(float value, float min, float max) {
		if (value < min)
			return min;
		else if (value > max)
			return max;
		return value;
	}

	/**
	 * Difference between two line directions in degrees, treating a line and its reverse as the
	 * same; inputs are expected in 0..180. For 10 and 170, d is 160 and the result is 20.
	 */
	private static double foldedAngleDiff(double a, double b) {
		double d = Math.abs(a - b);
		return Math.min(d, 180 - d);
	}

	/**
	 * Ends a double-tap drag zoom: stops the timer, turns drawing off and reshows any callout
	 * hidden for the zoom.
	 */
	private void stopZoom() {
		if (zoomTimer != null) {
			zoomTimer.cancel();
			zoomTimer = null;
		}
		zooming = false;
		mapView.setDrawEnabled(false);
		showCallout();
	}

	private void initScreen(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		screenHeight = wm.getDefaultDisplay().getHeight();
		screenWidth = wm.getDefaultDisplay().getWidth();
		if (metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
			edgeMargin *= 2;
		}
	}

	/**
	 * Compares each finger's movement since the previous event with the pinch axis. While both
	 * fingers moved under 5 pixels it returns false without deciding; otherwise it decides,
	 * returning true when every moving finger travels within 60 degrees of the axis. Fingers side
	 * by side (axis 0) with one sliding right gives true; one sliding down (angle 90) gives false.
	 */
	private boolean isRotating(float x0, float y0, float x1, float y1) {
		// compute x-y changes so that we can tell intent of the pinch
		int dx0 = (int) Math.sqrt((y0 - lastY0) * (y0 - lastY0) + (x0 - lastX0) * (x0 - lastX0));
		int dx1 = (int) Math.sqrt((y1 - lastY1) * (y1 - lastY1) + (x1 - lastX1) * (x1 - lastX1));
		if (dx0 < SENSITIVITY_TOLERANCE_INPIXEL && dx1 < SENSITIVITY_TOLERANCE_INPIXEL) {
			return false;
		} else {
			double angle0 = Math.toDegrees(Math.atan2((y0 - lastY0), (x0 - lastX0)));
			if (angle0 < 0) {
				angle0 += 180;
			}
			double angle1 = Math.toDegrees(Math.atan2((y1 - lastY1), (x1 - lastX1)));
			if (angle1 < 0) {
				angle1 += 180;
			}

			if (pinchAngle < 0) {
				pinchAngle = 180 + pinchAngle;
			}

			if (dx0 == 0 && foldedAngleDiff(angle1, pinchAngle) < PINCH_ZOOM_TOLERANECE_INDEGREE) {
				angleDecided = true;
				return true;
			} else if (dx1 == 0 && foldedAngleDiff(angle0, pinchAngle) < PINCH_ZOOM_TOLERANECE_INDEGREE) {
				angleDecided = true;
				return true;
			} else if (foldedAngleDiff(angle1, pinchAngle) < PINCH_ZOOM_TOLERANECE_INDEGREE
					&& foldedAngleDiff(angle0, pinchAngle) < PINCH_ZOOM_TOLERANECE_INDEGREE) {
				angleDecided = true;
				return true;
			} else {
				angleDecided = true;
				return false; // at least one finger moves across the pinch axis
			}
		}
	}

	/**
	 * Change of the finger-line angle since the previous call, as previous minus current; 30 then
	 * 40 degrees gives -10. Returns 0 when there is no baseline.
	 */
	private double rotationDelta(float x0, float y0, float x1, float y1) {
		double delta = 0;
		// set rotation
		double alpha = Math.toDegrees(Math.atan2((y1 - y0), (x1 - x0)));
		if (!Double.isNaN(lastRotation)) {
			delta = lastRotation - alpha;
		}
		lastRotation = alpha;
		return delta;
	}

	private void hideCallout() {
		// hide callout if shown
		if (mapView.getCallout().isShowing()) {
			mapView.getCallout().hide();
			calloutHidden = true;
		}
	}

	/**
	 * Ratio of the current finger distance to the previous one, so 200 then 220 pixels gives 1.1;
	 * the new distance becomes the next baseline.
	 */
	private float scaleRatio(float x0, float y0, float x1, float y1) {
		// distance between the two fingers
		float dx = Math.abs(x1 - x0);
		float dy = Math.abs(y1 - y0);
		float pinchNewDistance = (float) Math.sqrt(dx * dx + dy * dy);

		float ratio = 1;
		if (!Float.isNaN(pinchDistance)) {
			ratio = pinchNewDistance / pinchDistance;
		}
		pinchDistance = pinchNewDistance;
		return ratio;
	}

	private void showCallout() {
		// show it again
		if (calloutHidden) {
			mapView.getCallout().show();
			calloutHidden = false;
		}
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		this.mapView.setDrawEnabled(false);
		this.mapView.zoomInAt(e.getX(), e.getY(), true);
		return true;
	}

	@Override
	public boolean onDoubleTapDrag(MotionEvent originalEvent, MotionEvent motionEvent) {

		if (mapView == null || !mapView.isAllowOneFingerZoom()) {
			return false;
		}

		float originalEventY = originalEvent.getY(0);
		float motionEventY = motionEvent.getY(0);
		// Vertical drag since the first tap as a fraction of screen height. On a 1000-pixel
		// screen, 100 pixels down gives 0.1, which passes the 0.02 threshold and becomes
		// zoomFactor 1.01; 400 pixels clamps to 0.25 and gives 1.025. Returning within 20 pixels
		// stops the zoom.
		float factor = (motionEventY - originalEventY) / screenHeight;
		// ignore zooming until factor is greater than threshold
		if (Math.abs(factor) > 0.02f) {
			// apply zoom limits
			factor = clamp(factor, ZOOM_LIMIT_MIN, ZOOM_LIMIT_MAX);
			// calculate zoom factor
			factor /= 10.0f; // tone down zoom factor
			this.zoomFactor = 1.0f + factor;
			if (!zooming) {
				zooming = true;
				zoomedByDrag = true;
				hideCallout();
				mapView.setDrawEnabled(true);
				// start new timer if not created already
				if (zoomTimer == null) {
					zoomTimer = new Timer();
				}
				// Runs ZoomTask at once and then every 16 ms with the latest zoomFactor until
				// stopZoom cancels the timer.
				zoomTimer.schedule(new ZoomTask(this), 0, 16);
			}
		} else {
			// stop zoom if in progress
			stopZoom();
		}

		return false;
	}

	@Override
	public boolean onDoubleTapDragUp(MotionEvent motionEvent) {
		boolean doubleTap = true;
		stopZoom();
		// A held second tap that never moved far enough to zoom still counts as a double tap and
		// zooms in.
		if (!zoomedByDrag) {
			// if not zoomed by drag, treat as regular double tap
			doubleTap = onDoubleTap(motionEvent);
		} else {
			zoomedByDrag = false;
		}
		return doubleTap;
	}

	@Override
	public boolean onDragPointerMove(MotionEvent lastMotionEvent, MotionEvent motionEvent) {
		this.mapView.setDrawEnabled(true);
		if (this.mapView.showMagnifierOnLongPress & oneFingerZoom) {
			this.mapView.pan(motionEvent.getX(), motionEvent.getY());
			if (this.mapView.allowMagnifierToPanMap) {
				Point center = this.mapView.getCenter();
				Envelope extent = new Envelope();
				this.mapView.getExtent().queryEnvelope(extent);
				double ddx = 0;
				double ddy = 0;
				double dx = extent.getWidth() / panScale;
				double dy = extent.getHeight() / panScale;
				// Near an edge each move shifts the center by 1/panScale of the extent, so a
				// 1500-unit wide extent moves 10 units; near the bottom edge the center's y
				// decreases.
				if (screenWidth - motionEvent.getX() < edgeMargin) {
					ddx = dx;
				} else if (motionEvent.getX() < edgeMargin) {
					ddx = -dx;
				}
				if (screenHeight - motionEvent.getY() < edgeMargin) {
					ddy = -dy;
				} else if (motionEvent.getY() < edgeMargin) {
					ddy = dy;
				}

				if (ddx != 0 || ddy != 0) {
					this.mapView.centerAt(new Point(center.getX() + ddx, center.getY() + ddy), false);
				}
			}
		} else {
			if (calloutMode) {
				CalloutPopupWindow.onDragPointerMove(this.mapView, motionEvent);
			} else {
				this.mapView.onPointerMove(lastMotionEvent.getX(), lastMotionEvent.getY(), motionEvent
						.getX(), motionEvent.getY(), false);
			}
		}
		return true;
	}

	@Override
	public boolean onDragPointerUp(MotionEvent lastMotionEvent, MotionEvent motionEvent) {
		this.mapView.setDrawEnabled(false);
		// Ends the magnifier; otherwise it finishes a callout drag or sends the final pan, wrapped
		// by the pan listener's pre and post calls when one is set.
		if (this.mapView.showMagnifierOnLongPress && oneFingerZoom) {
			this.mapView.stopPanAnimation();
			oneFingerZoom = false;
		} else
			// we're dragging the map around
			if (calloutMode) {
				CalloutPopupWindow.onDragPointerUp(this.mapView, motionEvent);
				calloutMode = false;
			} else if (this.mapView.panListener == null) {
				this.mapView.onPointerMove(lastMotionEvent.getX(), lastMotionEvent.getY(), motionEvent
						.getX(), motionEvent.getY(), true);
			} else {
				this.mapView.panListener.prePointerUp(lastMotionEvent.getX(), lastMotionEvent.getY(), motionEvent
						.getX(), motionEvent.getY());
				this.mapView
						.onPointerMove(lastMotionEvent.getX(), lastMotionEvent.getY(), motionEvent
								.getX(), motionEvent.getY(), true);
				this.mapView.panListener.postPointerUp(lastMotionEvent.getX(), lastMotionEvent.getY(), motionEvent
						.getX(), motionEvent.getY());
			}
		return true;
	}

	@Override
	public boolean onFling(final MotionEvent originalEvent, MotionEvent motionEvent, float xVelocity, float yVelocity) {
		this.mapView.setDrawEnabled(false);
		this.mapView.dispatchPan(originalEvent, motionEvent, xVelocity, yVelocity, true);
		return true;
	}

	@Override
	public void onLongPress(MotionEvent motionEvent) {
		calloutMode = false;
		// call listener if one exists
		if (this.mapView.longPressListener != null && this.mapView.longPressListener.onLongPress(motionEvent.getX(), motionEvent.getY())
				) {
			return;
		} else {
			if (this.mapView.showMagnifierOnLongPress) {
				this.oneFingerZoom = true;
				this.mapView.pan(motionEvent.getX(), motionEvent.getY());
			} else {
				// if a callout popup needs to be shown
				if (CalloutPopupWindow.onLongPress(motionEvent))
					calloutMode = true;
			}
		}
	}

	@Override
	public boolean onLongPressUp(MotionEvent motionEvent) {
		if (this.mapView.showMagnifierOnLongPress) {
			this.mapView.stopPanAnimation();
			oneFingerZoom = false;
		}
		return true;
	}

	@Override
	public void onMultiPointersSingleTap(MotionEvent motionEvent) {
		this.mapView.setDrawEnabled(false);
		this.mapView.zoomout();

	}

	@Override
	public boolean onPinchPointersDown(MotionEvent motionEvent) {
		hideCallout();
		float x0, x1, y0, y1;
		x0 = motionEvent.getX(0);
		y0 = motionEvent.getY(0);
		x1 = motionEvent.getX(1);
		y1 = motionEvent.getY(1);
		mapView.onPointersDown(x0, y0, x1, y1);
		this.mapView.setDrawEnabled(true);
		lastRotation = Double.NaN;
		pinchDistance = Float.NaN;

		// Baselines for the first move: isRotating measures from these positions, and pinchAngle,
		// lastRotation and pinchDistance start from the pinch's opening shape.
		lastX0 = motionEvent.getX(0);
		lastY0 = motionEvent.getY(0);
		lastX1 = motionEvent.getX(1);
		lastY1 = motionEvent.getY(1);
		lastAngleRad = Math.atan2((lastY1 - lastY0), (lastX1 - lastX0));
		angleDecided = false;

		// set initial rotation
		pinchAngle = Math.toDegrees(lastAngleRad);
		lastRotation = pinchAngle;

		// set scale
		pinchDistance = (float) Math.sqrt((lastY1 - lastY0) * (lastY1 - lastY0) + (lastX1 - lastX0) * (lastX1 - lastX0));

		return true;
	}

	@Override
	public boolean onPinchPointersMove(MotionEvent motionEvent) {
		
		float x0, x1, y0, y1;
		double rotation;
		float ratio;
		x0 = motionEvent.getX(0);
		y0 = motionEvent.getY(0);
		x1 = motionEvent.getX(1);
		y1 = motionEvent.getY(1);

		// try to determine intent of gesture
		if (!angleDecided) {
			gestureLocked = isRotating(x0, y0, x1, y1);
		}
		
		// Updated on every event so isRotating compares against the previous event, not the pinch
		// start.
		lastX0 = x0;
		lastY0 = y0;
		lastX1 = x1;
		lastY1 = y1;

		// check if we decided based on this latest motion event
		if (angleDecided) {
			if (!gestureLocked)
				rotation = rotationDelta(x0, y0, x1, y1);
			else
				rotation = 0;

			ratio = scaleRatio(x0, y0, x1, y1);
			mapView.onPointersMove(x0, y0, x1, y1, ratio, rotation, !gestureLocked);
		} else {
			// if we didn't make a decision, just reset the rotation
			// position so we start fresh
			pinchAngle = Math.toDegrees(Math.atan2((lastY1 - lastY0), (lastX1 - lastX0)));
			lastRotation = pinchAngle;

			// we need to scale as well
			pinchDistance = (float) Math
					.sqrt((lastY1 - lastY0) * (lastY1 - lastY0) + (lastX1 - lastX0) * (lastX1 - lastX0));		

		}

		return true;
	}

	@Override
	public boolean onPinchPointersUp(MotionEvent motionEvent) {

		this.mapView.setDrawEnabled(false);
		float x0, x1, y0, y1;
		x0 = motionEvent.getX(0);
		y0 = motionEvent.getY(0);
		x1 = motionEvent.getX(1);
		y1 = motionEvent.getY(1);
		// Sends the last scale change, then clears both baselines so the next pinch starts fresh.
		float ratio = scaleRatio(x0, y0, x1, y1);
		this.mapView.onPointersUp(x0, y0, x1, y1, ratio);
		pinchDistance = Float.NaN;
		lastRotation = Double.NaN;

		CalloutPopupWindow.refreshAll(this.mapView);
		showCallout();

		if (this.mapView.showMagnifierOnLongPress) {
			this.mapView.stopPanAnimation();
			oneFingerZoom = false;
		}
		return true;
	}

	@Override
	public boolean onSingleTap(MotionEvent motionEvent) {
		// call listener if one exists
		if (this.mapView.singleTapListener != null) {
			this.mapView.singleTapListener.onSingleTap(motionEvent.getX(), motionEvent.getY());
		}
		return true;

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}
}
