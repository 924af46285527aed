package com.esri.android.map;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.shapes.PathShape;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Xml;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.esri.core.geometry.Point;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * View that draws a callout bubble anchored to a point on a MapView.
 * Used internally by {@link Callout}.
 * <p/>
 * The bubble's arrow can be placed at any of 8 anchor positions.
 * <p>
 * In code, styles can be applied via {@link #applyStyleResource(int)}.
 */
class CalloutView extends FrameLayout {

	private static final int ANIMATION_DURATION_MS = 200;
	private static final int DEFAULT_HEIGHT = 20;
	private static final int DEFAULT_WIDTH = 20;
	private static final int UNSET = -1;
	
	private final static int EDGE_BOTTOM = 0, EDGE_TOP = 1, EDGE_LEFT = 2, EDGE_RIGHT = 3;
	private final static int PLACEMENT_START = 0, PLACEMENT_MIDDLE = 1, PLACEMENT_END = 2;

	private ContentFrameLayout content;
	private Point offset;
	public Path path;
	PointF pivot;
	int strokeWidth;
	RectF bounds;
	CalloutStyle style;

    private final int arrowHalf;
    private final int arrowSize;

	View contentView = null;
	final Callout callout;
	private final float density;
	boolean animatedShowing = false;
	/** Cleared once a deferred show has made the view visible. */
	boolean animating = false;

	Point mapAnchor,screenAnchor;
	MapView mapView;

	/**
	 * Messages: 0 sets new content, 1 is the initial show, 2 is a relayout after a size change.
	 * Posting defers the layout requests to the looper instead of issuing them inside the current
	 * measure or call.
	 */
	final Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                // add new child
                if (msg.obj != null) {
                    View v = (View)msg.obj;
                    content.setContentView(v);
                    invalidateBounds();
                }
            } else if (msg.what == 1) {
                // initial show
                setVisibility(View.VISIBLE);
                invalidateBounds();
            }   else if (msg.what == 2) {
                invalidateBounds();
            }
			return true;
		}
	});

	private int lastWidth = UNSET, lastHeight = UNSET;

	/**
	 * Picks a different base anchor when the callout runs over the given edge of the map.
	 *
	 * @return True if anchor was changed
	 */
	private boolean placeOnEdge(int edge, Rect rect) {

        boolean changed = false;

		// hCenter/vCenter are true when the callout is at most half the map size. A small callout
		// then always flips away from the edge, while a large one flips only when the anchor lies
		// far enough into the map. For example, on a 900 px wide map, a 500 px callout with the
		// top anchor crossing the left edge switches to top-left only if the anchor x is below
		// 300.
		boolean hCenter = rect.width() > mapView.width / 2 ? false : true;
		boolean vCenter = rect.height() > mapView.height / 2 ? false : true;

		switch (edge) {
            case EDGE_LEFT:
                // switch alignment based on base anchor
                switch (style.getBaseAnchor()) {
                    case 1:		// top
                        if (hCenter || screenAnchor.getX() < mapView.width / 3) {
                            changed = setAnchor(0);
                        }
                        break;
                    case 2:		// top-right
                        if (hCenter || screenAnchor.getX() < mapView.width * 2 / 3) {
                            changed = setAnchor(1);
                        }
                        break;
                    case 3:		// right
                        if (hCenter || screenAnchor.getX() < mapView.width / 2) {
                            changed = setAnchor(7);
                        }
                        break;
                    case 4:		// bottom-right
                        if (hCenter || screenAnchor.getX() < mapView.width * 2 / 3) {
                            changed = setAnchor(5);
                        }
                        break;
                    case 5:		// bottom
                        if (hCenter || screenAnchor.getX() < mapView.width / 3) {
                            changed = setAnchor(6);
                        }
                        break;
                }
                break;
            case EDGE_RIGHT:
                switch (style.getBaseAnchor()) {
                    case 0:		// top-left
                        if (hCenter || screenAnchor.getX() > mapView.width / 3) {
                            changed = setAnchor(1);
                        }
                        break;
                    case 1:		// top
                        if (hCenter || screenAnchor.getX() > mapView.width * 2 / 3) {
                            changed = setAnchor(2);
                        }
                        break;
                    case 5:		// bottom
                        if (hCenter || screenAnchor.getX() > mapView.width * 2 / 3) {
                            changed = setAnchor(4);
                        }
                        break;
                    case 6:		// bottom-left
                        if (hCenter || screenAnchor.getX() > mapView.width / 3) {
                            changed = setAnchor(5);
                        }
                        break;
                    case 7:		// left
                        if (hCenter || screenAnchor.getX() > mapView.width / 2) {
                            changed = setAnchor(3);
                        }
                        break;
                }
                break;

            case EDGE_TOP:
                switch (style.getBaseAnchor()) {
                    case 3:		// right
                        if (vCenter || screenAnchor.getY() < mapView.height / 3) {
                            changed = setAnchor(2);
                        }
                        break;
                    case 4:		// bottom-right
                        if (vCenter || screenAnchor.getY() < mapView.height * 2 / 3) {
                            changed = setAnchor(3);
                        }
                        break;
                    case 5:		// bottom
                        if (vCenter || screenAnchor.getY() < mapView.height / 2) {
                            changed = setAnchor(1);
                        }
                        break;
                    case 6:		// bottom-left
                        if (vCenter || screenAnchor.getY() < mapView.height * 2 / 3) {
                            changed = setAnchor(7);
                        }
                        break;
                    case 7:		// left
                        if (vCenter || screenAnchor.getY() < mapView.height / 3) {
                            changed = setAnchor(0);
                        }
                        break;
                }
                break;

            case EDGE_BOTTOM:
                switch (style.getBaseAnchor()) {
                    case 0:		// top-left
                        if (vCenter || screenAnchor.getY() > mapView.height / 3) {
                            changed = setAnchor(7);
                        }
                        break;
                    case 1:		// top
                        if (vCenter || screenAnchor.getY() > mapView.height / 2) {
                            changed = setAnchor(5);
                        }
                        break;
                    case 2:		// top-right
                        if (vCenter || screenAnchor.getY() > mapView.height / 3) {
                            changed = setAnchor(3);
                        }
                        break;
                    case 3:		// right
                        if (vCenter || screenAnchor.getY() > mapView.height * 2 / 3) {
                            changed = setAnchor(4);
                        }
                        break;
                    case 7:		// left
                        if (vCenter || screenAnchor.getY() > mapView.height * 2 / 3) {
                            changed = setAnchor(6);
                        }
                        break;
                }
		}
		return changed;
	}

	/**
	 * Sets the base anchor of the current style.
	 *
	 * @param anchorIndex of location
	 * @return always true
	 */
	private boolean setAnchor(int anchorIndex) {
		style.setBaseAnchor(anchorIndex);
			return true;
	}

	CalloutView(Callout callout, MapView mapView) {
		super(mapView.getContext());
		this.callout = callout;

		// default values
		pivot = new PointF(0, 0);
		density = getResources().getDisplayMetrics().density;

		offset = new Point(0 , 0);
		strokeWidth = 1;

		bounds = new RectF();
		style = new CalloutStyle(getContext());

		// set fixed arrow size
        arrowSize = (int) (density * 12);
        arrowHalf = arrowSize / 2;

		// need mapview to calculate bounds
		this.mapView = mapView;

        // FrameLayout skips drawing by default; the draw override needs it enabled.
        setWillNotDraw(false);

		content = new ContentFrameLayout(CalloutView.this, mapView.getContext());

		// set content frame to what be visible CalloutView shape
		content.setMinimumHeight(style.getCornerCurve() * 2);
		content.setMinimumWidth(style.getCornerCurve() * 2);

		this.addView(content);
		// The view starts hidden until showAt or animateIn is called.
		setVisibility(View.GONE);
	}


	/**
	 * Measures the content view within the given maximum size.
	 */
	private void measureContent(int maxWidth, int maxHeight) {

		if (contentView != null) {

			int hSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
			int wSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
			contentView.measure(hSpec, wSpec);
		}
	}

	/**
	 * Creates the CalloutView shape around contentView and set anchor and rounded corners.
     * Scales shape so it contains content size and scales it to needed stroke width.  Background
     * color is set to fill color, and stroke is set to stroke color.
	 */
	private void buildBubblePath() {

		if (path == null) {
			path = new Path();
		} else {
			path.reset();
		}

		// if no content, just assume some size
		int w = DEFAULT_WIDTH, h = DEFAULT_HEIGHT;
	
		if (contentView != null) {

			// smallest frame to start assembly
			w = contentView.getMeasuredWidth() == 0 ? DEFAULT_WIDTH : contentView.getMeasuredWidth();
			w = w <= maxContentWidth() ? w : maxContentWidth();
		
			h = contentView.getMeasuredHeight() == 0 ? DEFAULT_HEIGHT : contentView.getMeasuredHeight();
			h = h <= maxContentHeight() ? h : maxContentHeight();
		}
	
		// add in added width for rounded corners
		w = w + 2 * style.getCornerCurve();
		h = h + 2 * style.getCornerCurve(); 

		PointF pts[] =
		{
			// left-top
			new PointF(0, style.getCornerCurve()),
			// top corners
			new PointF(style.getCornerCurve(), 0),
            new PointF(w - style.getCornerCurve(), 0),
			// right-top
			new PointF(w, style.getCornerCurve()),
			// bottom corners
			new PointF(w, h - style.getCornerCurve()),
            new PointF(w - style.getCornerCurve(), h),
			// left-bottom
			new PointF(style.getCornerCurve(), h),
			// side corners
            new PointF(0, h - style.getCornerCurve())
		};

		// start a callout
		path.moveTo(pts[0].x, pts[0].y);

		// CalloutView view has rounded corder, and arrow
		for (int i = 0; i < pts.length; i++) {

			int j = i + 1;

			// if fixed anchor location, add anchor arrow
			if (i == style.getBaseAnchor()) {

				float hDens = h / 2.0f;
				float wDens = w / 2.0f;
		
				// centered on outside width for arrow
				switch (style.getBaseAnchor()) {
                    case 0: // top-left
                        path.lineTo(-arrowHalf, -arrowHalf);
                        path.lineTo(pts[i + 1].x, pts[i + 1].y);
                        pivot = new PointF(0, 0);
                        content.setContentOffset(arrowHalf, arrowHalf);
                        content.setInsets(arrowHalf, arrowHalf);
                        break;
                    case 1: // top
                        path.lineTo(wDens - arrowHalf, 0);
                        path.lineTo(wDens, -arrowSize);
                        path.lineTo(wDens + arrowHalf, 0);
                        path.lineTo(pts[i + 1].x, pts[i + 1].y);
                        // The pivot is the point of the view that onLayout puts on the screen
                        // anchor, and it is also the centre of the scale animations. It tracks the
                        // arrow tip after the path is shifted by the stroke-inset bounds, which is
                        // why strokeWidth terms appear.
                        pivot = new PointF(wDens + strokeWidth, 0);
                        content.setContentOffset(0, arrowSize);
                        content.setInsets(0, arrowSize);
                        break;
                    case 2: // top-right
                        path.lineTo(w + arrowHalf, -arrowHalf);
                        path.lineTo(pts[i + 1].x, pts[i + 1].y);
                        pivot = new PointF(w + arrowHalf + strokeWidth * 2, 0);
                        content.setContentOffset(0, arrowHalf);
                        content.setInsets(arrowHalf, arrowHalf);
                        break;
                    case 3: // right
                        path.lineTo(w, hDens - arrowHalf);
                        path.lineTo(w + arrowSize, hDens);
                        path.lineTo(w, hDens + arrowHalf);
                        path.lineTo(pts[i + 1].x, pts[i + 1].y);
                        pivot = new PointF(w + arrowSize + strokeWidth * 2, hDens + strokeWidth);
                        content.setContentOffset(0, 0);
                        content.setInsets(arrowSize, 0);
                        break;
                    case 4: // bottom-right
                        path.lineTo(w + arrowHalf, h + arrowHalf);
                        path.lineTo(pts[i + 1].x, pts[i + 1].y);
                        pivot = new PointF(w + arrowHalf + strokeWidth * 2, h + arrowHalf + strokeWidth * 2);
                        content.setContentOffset(0, 0);
                        content.setInsets(arrowHalf, arrowHalf);
                        break;
                    case 5: // bottom
                        path.lineTo(wDens + arrowHalf, h);
                        path.lineTo(wDens, h + arrowSize);
                        path.lineTo(wDens - arrowHalf, h);
                        path.lineTo(pts[i + 1].x, pts[i + 1].y);
                        pivot = new PointF(wDens + strokeWidth, h + arrowSize + strokeWidth * 2);
                        content.setContentOffset(0, 0);
                        content.setInsets(0, arrowSize);
                        break;
                    case 6: // bottom-left
                        path.lineTo(-arrowHalf, h + arrowHalf);
                        path.lineTo(pts[i + 1].x, pts[i + 1].y);
                        pivot = new PointF(0, h + arrowHalf + strokeWidth * 2);
                        content.setContentOffset(arrowHalf, 0);
                        content.setInsets(arrowHalf, arrowHalf);
                        break;
                    case 7: // left
                        path.lineTo(0, hDens + arrowHalf);
                        path.lineTo(-arrowSize, hDens);
                        path.lineTo(0, hDens - arrowHalf);
                        // pts[i + 1] would be past the end at index 7, so the arrow closes back to
                        // pts[0].
                        path.lineTo(pts[0].x, pts[0].y);
                        pivot = new PointF(0, hDens + strokeWidth);
                        content.setContentOffset(arrowSize, 0);
                        content.setInsets(arrowSize, 0);
                        break;
				}
					
			} else if (j < pts.length) {
		
				// add rounded edge
				if (i % 2 != 0) {

					// straight lines between round elements
					path.lineTo(pts[i + 1].x, pts[i + 1].y);
				
				} else {
					
					float top, left, bottom, right;
					top = Math.min(pts[i].y, pts[i + 1].y);
					bottom = Math.max(pts[i].y, pts[i + 1].y);
					left = Math.min(pts[i].x, pts[i + 1].x);
					right = Math.max(pts[i].x, pts[i + 1].x);

					// pick correct corner of arc in rect to use
					float startAngle = 0;

					// The two points span a cornerCurve-sized square. Doubling it toward the
					// inside gives the bounding box of the circle whose quarter arc joins them.
					// For example, with i = 0 and curve c, the square (0,0,c,c) becomes
					// (0,0,2c,2c), and the arc runs from -180 through 90 degrees, from (0,c) to
					// (c,0).
					switch (i) {
						case 0:
							startAngle = -180;
							right += right - left;
							bottom += bottom - top;
							break;
						case 2:
							startAngle = -90;
							left -= right - left;
							bottom += bottom - top;
							break;
						// startAngle stays 0, so this arc runs from (w, h-c) to (w-c, h).
						case 4:
							left -= right - left;
							top -= bottom - top;
							break;
						case 6:
							startAngle = 90;
							right += right - left;
							top -= bottom - top;
							break;
					}

					path.arcTo(new RectF(left, top, right, bottom),
							startAngle, 90);
				}
			}
		}

		path.close();
			
		// get path ready for use of background drawable

		path.computeBounds(bounds, true);
    
		// and set offset to record top as start and left as zero for visual bounds
		bounds.inset(-strokeWidth, -strokeWidth);
		path.offset(-bounds.left, -bounds.top);

		PathShape ps = new PathShape(path, bounds.width(), bounds.height());
		StrokedShapeDrawable s = new StrokedShapeDrawable(CalloutView.this, ps);

		s.getPaint().setColor(style.getBackgroundColor());
		s.getPaint().setAlpha(style.getBackgroundAlpha());
		s.getPaint().setStrokeWidth(strokeWidth);

		s.setStrokeColor(style.getFrameColor());
		content.setBackgroundDrawable(s);
	}


	/**
	 * @return current max width for shape of callout
	 */
	private int maxContentWidth() {
		
		// getWidth() is 0 before the first layout, so the display width is used instead.
		int mapWidth = this.getWidth() == 0 ? getDisplayMetrics().widthPixels : getWidth();
		
		// Reserves room for the corners, the stroke and an arrow on each side. For example, with
		// curve 10, stroke 1, density 2 (arrow 24): (10 + 1 + 48) * 2 = 118, so a 1080 px view
		// leaves 962.
		int curveSize = (style.getCornerCurve() + strokeWidth + arrowSize * 2) * 2;
		int dispWidth = mapWidth - curveSize;

		// if style has size set, don't let the map stop it from being smaller for room
		if (style.getMaxWidth() - curveSize > 0 && style.getMaxWidth() - curveSize < dispWidth) {
			dispWidth = style.getMaxWidth() - curveSize;
		}

		return dispWidth;
	}

	/**
	 * @return current max height for shape of callout
	 */
	private int maxContentHeight() {

		int mapHeight = this.getHeight() == 0 ? getDisplayMetrics().heightPixels : getHeight();

		int curveSize = (style.getCornerCurve() + strokeWidth + arrowSize * 2) * 2;
		int dispHeight = mapHeight - curveSize;

		// if style has size set, don't let the map stop it from being smaller for room
		if (style.getMaxHeight() - curveSize > 0 && style.getMaxHeight() - curveSize < dispHeight) {
			dispHeight = style.getMaxHeight() - curveSize;
		}

		return dispHeight;
	}

	/**
	 * @return display metrics for entire view
	 */
	private DisplayMetrics getDisplayMetrics() {
		WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}

	/**
	 * Applies a style from an XML resource. The resource is searched for the
	 * <code>calloutViewStyle</code> element, whose attributes make up the new style.
	 * If -1 is passed, the default style is applied. Updates the callout when done.
	 *
	 * @param resId XML resource holding the style definition
	 */
	public void applyStyleResource(int resId) {
		// if using style
		if (resId != -1) {
			XmlResourceParser parser = getContext().getResources().getXml(resId);
			try {
				// Advances to the calloutViewStyle start tag so that Xml.asAttributeSet reads that
				// element's attributes. On a parse error the stack trace is printed and the style
				// is still built from wherever the parser stopped.
				while (parser.getEventType() != XmlResourceParser.END_DOCUMENT
						&& (parser.getEventType() != XmlResourceParser.START_TAG
						|| !parser.getName().equals("calloutViewStyle"))) {
					parser.next();
				}
			}
			catch (XmlPullParserException e) {
				e.printStackTrace();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
			AttributeSet attrs = Xml.asAttributeSet(parser);
			setStyle(new CalloutStyle(getContext(), attrs));
			// Closed only after CalloutStyle has read the attribute set, which is backed by the
			// parser.
			parser.close();
		// using style without resource id
		} else {
			setStyle(new CalloutStyle(getContext()));
		}
	}

	/**
	 * Set the offset position for the bubble/callout in pixels.
	 *
	 * @param offsetX x offset in pixels
	 * @param offsetY y offset in pixels
	 */
	void setAnchorOffset(int offsetX, int offsetY) {
		offset = new Point(offsetX, offsetY);
	}

	public void applyAttributes(AttributeSet attrs) {
		setStyle(new CalloutStyle(getContext(), attrs));
	}

	/**
	 * Sets the view shown as the contents of the <code>CalloutView</code>.
	 *
	 * @param view The <code>View</code> that will become the contents of the CalloutView.
	 */
	public void setContent(View view) {
		contentView = view;
		Message m = handler.obtainMessage(0);
		m.obj = view;
		m.sendToTarget();
	}

	/**
	 * Sets/applies a style to an existing callout.
	 *
	 * @param style applies style to an existing callout.
	 */
	public void setStyle(CalloutStyle style) {
		if (style != null)
			this.style = style;
		updateBackground();
	}

	/**
	 * Shows the callout anchored at the specified map coordinate, if the map should draw.
	 *
	 * @param anchorPoint <code>Point</code> in map unit
	 */
	public void showAt(Point anchorPoint) {
		showAt(anchorPoint, contentView, false);
	}

	/**
	 * Shows the callout anchored at the specified map coordinates.
	 *
	 * @param anchorPoint <code>Point</code> in map unit
	 * @param view View object that will become the callout contents.
	 * @param positionOnly if true, the callout is shown whether or not the map should draw
	 */
	public void showAt(Point anchorPoint, View view, boolean positionOnly) {
		if (anchorPoint != null) {

			setMapPoint(anchorPoint);
			contentView = view;
		
			// positionOnly bypasses mapView.shouldDraw(). A null anchor leaves the callout
			// unchanged.
			if (positionOnly || mapView.shouldDraw()) {
				animatedShowing = true;
				handler.sendEmptyMessage(1);
				setContent(view);
				adjustForScreen();
			}
		}
	}



	/**
	 * With automatic anchoring, if the callout runs over an edge of the map,
	 * change the anchor position so that more of the CalloutView fits.
	 * Style is updated to show anchor changes.
	 */
	boolean adjustForScreen() {
		// Anchor 8 means automatic placement; only the base anchor is changed, and getAnchor()
		// stays 8. The vertical check runs after the horizontal one and keeps its result.
		boolean result = false;

		if (mapView.isLoaded()) {

			// 8: automatic anchor placement
			if (screenAnchor != null && style.getAnchor() == 8) {

				// make sure callout path is built
				if (path == null) {

					buildBubblePath();
				}
				Rect r = getAnchorRect();

				// if on edge check for better anchor
				if (screenAnchor.getX() + r.right > mapView.width) {
					result = placeOnEdge(EDGE_RIGHT, r);
				}	else if (screenAnchor.getX() + r.left < 0) {
					result = placeOnEdge(EDGE_LEFT, r);
				}

				if (screenAnchor.getY() + r.bottom > mapView.height) {

					result = placeOnEdge(EDGE_BOTTOM, r) || result;

				} else if (screenAnchor.getY() + r.top < 0){
					result = placeOnEdge(EDGE_TOP, r) || result;
				}
				// if adjusted for new anchor position, update background
				if (result) {
					updateBackground();
				}
			}
		}
		return result;
	}


	/**
	 * @return Rect of shape size adjusted for style location
	 */
	Rect getAnchorRect() {
		// Gives the callout's area relative to the anchor point. For example, 200x100 bounds with
		// the top anchor give (-100, 0, 100, 100). A base anchor outside 0..7 yields an empty
		// rect.
		Rect rect = new Rect();
		switch (style.getBaseAnchor()) {
			case 0:
				 // anchor is left top corner of callout
				rect = new Rect(0, 0, (int)bounds.width(), (int)bounds.height());
				break;

			case 1:
				// position callout so anchor is at TOP of CalloutView
				rect = new Rect((int) -bounds.width() / 2, 0, (int) bounds.width() / 2, (int) bounds.height());
				break;

			case 2:
				// anchor is right top corner of callout
				rect = new Rect((int) -bounds.width(), 0, 0, (int) bounds.height());
				break;

			case 3:
				// position callout so anchor is center right of CalloutView
				rect = new Rect((int) -bounds.width(), (int) -bounds.height() / 2, 0, (int) (bounds.height() / 2));
				break;

			case 4:
				// position callout so anchor is at bottom right of CalloutView
				rect = new Rect((int) -bounds.width(),(int) -bounds.height(), 0, 0);
				break;

			case 5:
				// position callout so anchor is at bottom center of CalloutView
				rect = new Rect((int) -bounds.width() / 2, (int) -bounds.height(), (int) bounds.width() / 2, 0);
				break;

			case 6:
				// position callout so anchor is at bottom left of CalloutView
				rect = new Rect(0, (int) -bounds.height(), (int) bounds.width(), 0);
				break;

			case 7:
				// position callout so anchor is at center left of CalloutView
				rect = new Rect(0, (int) -bounds.height() / 2, (int) bounds.width(), (int) (bounds.height() / 2));
				break;
		}
		return rect;
	}

	/**
	 * Set the <code>CalloutView</code> position by specifying the amount of offset.
	 *
	 * @param offsetX The amount of x offset measured in DP.
	 * @param offsetY The amount of y offset measured in DP.
	 */
	void setOffsetDp(int offsetX, int offsetY) {
		// Rounds half away from zero. For example, -3 dp at density 1.5 gives -4.5 - 0.5 = -5.0,
		// which becomes -5 px.
		setAnchorOffset((int) (offsetX * density + Integer.signum(offsetX) * 0.5), (int) (offsetY * density + Integer.signum(offsetY) * 0.5));
	}

	/**
	 * Sets the content of this CalloutView and refreshes the display.
	 *
	 * @see #setContent(View)
	 */
	void setContentAndRefresh(View contentView) {

        if (contentView != null) {
            this.contentView = contentView;
            content.setContentView(contentView);
            // Resetting the cached sizes forces the next onMeasure to remeasure the new content
            // and post a relayout.
            lastWidth = lastHeight = -1;
        }

		invalidateBounds();
	}

    void moveAnchor(Point mapPoint) {

        // Update map and screen anchor.
        setMapPoint(mapPoint);

		// Reset background shape.
		updateBackground();
	}

	/**
	 * Shows the callout with a scale-in animation if the map is loaded.
	 * @param anchorPoint     <code>Point</code> in map unit coordinates.
	 * @param view 			 The content view for the callout.
	 * @param positionOnly if true, the callout is shown whether or not the map should draw
	 */
	public void animateIn(Point anchorPoint, View view, boolean positionOnly) {


		if (mapView.isLoaded()) {
			// size of content for CalloutView bubble will not change in animation
			showAt(anchorPoint, view, positionOnly);
			measureContent(maxContentWidth(), maxContentHeight());

			buildBubblePath();
			ScaleAnimation an = new ScaleAnimation(0, 1, 0, 1, pivot.x, pivot.y);
			an.setDuration(ANIMATION_DURATION_MS);
			startAnimation(an);
		}
	}

	/**
	 * Returns the map coordinate at which the callout is anchored.
	 *
	 * @return map coordinate at which the callout is anchored
	 */
	public Point getMapPoint() {
		return (Point) mapAnchor.copy();
	}

	/**
	 * Stores the anchor map coordinate and its screen position.
	 *
	 * @param mapPoint Point to anchor view to
	 */
	public void setMapPoint(Point mapPoint) {

		mapAnchor = (Point) mapPoint.copy();

		screenAnchor = mapView.toScreenPoint(mapPoint);
	}

	/**
	 * @return current offset for CalloutView in view pixels
	 */
	int[] getOffsetPixels() {
		return new int[]{(int)offset.getX(), (int)offset.getY()};
	}

	@Override
	public void draw(Canvas canvas) {

		// recompute the screen anchor if it is missing
		if (screenAnchor == null && mapAnchor != null && mapView.isLoaded()) {
			setMapPoint(mapAnchor);
		}

		if (isShown() && screenAnchor != null && mapView.isLoaded()) {

			// Called on every draw to keep the callout above the map's other children.
			bringToFront();
			super.draw(canvas);
		}
	}

	/**
	 * @return CalloutView offset in dp = pixels / screen density
	 */
	int[] getOffsetDp() {

		// divide by density to get dp measurement
		double X = offset.getX() / density;
		double Y = offset.getY() / density;

		// round up or down depending on sign of value
		return new int[] {
				(int) (X + Math.signum(X) * 0.5),
				(int) (Y + Math.signum(Y) * 0.5)
		};
	}

	/**
	 * Shows the callout again at its current anchor point.
	 */
	public void refresh() {
		// Does nothing if no anchor has been set, since showAt ignores a null point.
		showAt(mapAnchor);
	}

	/**
	 * Reshows the CalloutView, animated if the owning callout is set to animate.
	 */
	void reshow() {

		// Uses positionOnly = true so the callout reappears even when the map reports it should
		// not draw.
		if (callout.animatedShowing) {
			// asked to animate
			animateIn(mapAnchor, contentView, true);
		} else {
			showAt(mapAnchor, contentView, true);
		}
	}

	/**
	 * Applies the default style; Callout.setup calls it.
	 */
	void initialize() {
		applyStyleResource(-1);
	}

	/**
	 * Puts the given view in the content frame and relayouts, as message 0 of the handler does.
	 */
	void showContentView(View view) {
		if (view != null) {
			content.setContentView(view);
			invalidateBounds();
		}
	}

	/**
	 * Ends a deferred hide.
	 */
	void completeHide() {
		hide();
	}

	/**
	 * Hides the callout immediately.
	 */
	public void hide() {

		if (getVisibility() == View.VISIBLE) {
			animatedShowing = false;
			setVisibility(View.GONE);
			// Posts a relayout so the map drops the hidden callout.
			updateBackground();
		}
	}

	/**
	 * Hides the callout with a scale-out animation if the map is loaded.
	 */
	public void animateOut() {
		// if not loaded, skip any animation
		if (mapView.isLoaded()) {

			// add animation
			ScaleAnimation an = new ScaleAnimation(1, 0, 1, 0, pivot.x, pivot.y);
			an.setDuration(ANIMATION_DURATION_MS);
			startAnimation(an);
			// Hiding waits for the end of the 200 ms scale-out so the view stays visible while it
			// shrinks.
			an.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationEnd(Animation animation) {
					// wait for animation to end to hide
					hide();
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationStart(Animation animation) {

				}
			});
		}
	}


	/**
	 * Returns the <code>CalloutStyle</code> in use.
	 *
	 * @return The <code>CalloutStyle</code> object.
	 */
	public CalloutStyle getStyle() {
		return style;
	}

	/**
	 * Callout needs to change screen anchor on request from mapView
	 */
	protected void recompute() {

		// Adjust anchor point to match map position.
		if (mapView.isLoaded() && screenAnchor != null) {
			screenAnchor = mapView.toScreenPoint(mapAnchor);
		}

		// Recompute layout of callout & content.
		requestLayout();
	}

	/**
	 * @return true if callout view is animating or showing
	 */
	public boolean isVisibleOrShowing() {
		return animatedShowing || this.isShown();
	}

	/**
	 * Call when any style component changes so the view will be updated.
	 */
	public void updateBackground() {
		// Give the content layout a new drawable so that it will draw correctly.
		setContent(contentView);
	}

	/**
	 * Refreshes display layout to reflect the present size of the callout.
	 */
	void invalidateBounds() {
		// force map to relayout
		mapView.requestLayout();
		mapView.invalidate();
		requestLayout();
		// Invalidates only the area of the last built bubble.
		invalidate((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		// correct anchor if screen position is missing
		if (screenAnchor == null && mapAnchor != null && mapView.isLoaded()) {
			setMapPoint(mapAnchor);
		}

		if (screenAnchor == null) {
			super.onLayout(changed, l, t, r, b);
		} else {
			// Move the callout layout to the computed offset location.
			int x = (int) (screenAnchor.getX() - pivot.x - offset.getX());
			int y = (int) (screenAnchor.getY() - pivot.y - offset.getY());

			offsetLeftAndRight(x);
			offsetTopAndBottom(y);

			super.onLayout(true, (int)x, (int)y, (int)(x + r), (int)(y + b));
		}
	}

	/**
	 * Sets the content's inner padding to corner curve plus stroke width,
	 * rebuilds the bubble shape and measures the content within the maximum size.
	 *
	 * @param widthMeasureSpe  horizontal space requirements specification
	 * @param heightMeasureSpe vertical space requirements specification
	 */
	@Override
	protected void onMeasure(int widthMeasureSpe, int heightMeasureSpe) {

		super.onMeasure(widthMeasureSpe, heightMeasureSpe);

		// Determine the correct layout parameters to use for the callout and content.
		int newWidth, newHeight;

		// Padding by corner curve plus stroke keeps content clear of the rounded corners and the
		// outline.
		int widthInset = style.getCornerCurve() + strokeWidth;
		content.setInnerPadding(widthInset);

		buildBubblePath();

		// maximum content size for the current view size
		final int maxCl = maxContentWidth(), maxCh = maxContentHeight();

		// invalidateBounds (via message 2) requests another layout and so another onMeasure. The
		// lastWidth/lastHeight check stops that from repeating once the maximum size is stable.
		if (maxCl != lastWidth || maxCh != lastHeight) {

			measureContent(maxCl, maxCh);

			lastWidth = maxCl;
			lastHeight = maxCh;

			// request layout update for new size
			this.handler.sendEmptyMessage(2);
		}

		// An empty path falls back to the maximum content size so the content frame is never
		// measured at zero.
		newWidth = (int) (bounds.width() == 0 ? maxCl : bounds.width());
		newHeight = (int) (bounds.height() == 0 ? maxCh : bounds.height());

		content.setMeasuredSize(newWidth, newHeight);
	}

}
