package com.esri.android.map;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.Point;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.shapes.Shape;

/**
 * A PopupWindow which displays a custom view as the callout content.
 */
@Deprecated public class CalloutPopupWindow {

  final static String TAG = CalloutPopupWindow.class.getSimpleName();

  /**
   * Registry of callouts that showCallout has added and that hide or removeAll has not yet
   * removed. refreshAll, onLongPress and removeAll all work through this list.
   */
  private static List<CalloutPopupWindow> windows = Collections.synchronizedList(

      new ArrayList<CalloutPopupWindow>());
  /**
   * Set by onLongPress and cleared by onDragPointerUp, so at most one callout is dragged at a
   * time, across all instances.
   */
  private static CalloutPopupWindow windowBeingDragged;
  private static final int MIN_PADDING = 6;
  private static final int DEFAULT_TOLERANCE = 20;

  Point coordinates;
  // The containing view
  RelativeLayout container;
  // The geometry point that is converted to screen coordinates.
  Point screenPoint;
  // The PopupWindow that shows the callout
  PopupWindow popupWindow;
  // Location of the map view on screen
  int[] screenLocation = new int[2];
  // Offset-X
  int offsetX;
  // Offset-Y
  int offsetY;
  // Whether the point is off the map
  boolean outOfView;
  // The shape drawn as the window background
  CalloutFrameShape styleHolder;
  // The callout content of this pop-up window
  private View contentView;
  // Behavior when the callout runs off the map view
  private MODE mode = MODE.CLIP;
  // Screen distance used to pick the callout or a graphic to snap to
  private int tolerance = -1;
  // Layer to snap the callout to if callout is dragged to a point graphic.
  private GraphicsLayer snappingLayer;
  // Suppress measuring the contentView
  private boolean sizeFixed = false;
  // Width and Height of the pop-up before padding
  private int contentWidth;
  private int contentHeight;
  // Maximum allowed width and height of the contentView
  private int maxWidth;
  private int maxHeight;

  /**
   * Stays -1 until showCallout first places the window. scheduleUpdate and refresh do not update
   * it.
   */
  private int windowX = -1;
  private int windowY = -1;

  /**
   * Creates a PopupWindow with a View as the content view.
   *
   * @param contentView The View to use as content for the popup window.
   */
  public CalloutPopupWindow(View contentView) {
    this(contentView, MODE.CLIP, null);
  }

  /**
   * Creates a PopupWindow with a contentView and the method of how the window snap
   * back to the view edges once needs scrolling to constrain the window in the view,
   * which is specified by align.
   *
   * @param contentView The View to use as content for the popup window.
   * @param align       Whether or not to snap the window to the view edges
   *                    when the window goes out of the bounds of the view. See the values in {@link MODE}.
   */
  public CalloutPopupWindow(View contentView, MODE align) {
    this(contentView, align, null);
  }

  /**
   * Creates a PopupWindow with a contentView and the method of how the window snap
   * back to the view edges once needs scrolling to constrain the window in the view,
   * which is specified by align.
   *
   * @param contentView The View to use as content for the popup window.
   * @param align       Whether or not to snap the window to the view edges
   *                    when the window goes out of the bounds of the view. See the values in {@link MODE}.
   * @param cs          the callout style
   */
  public CalloutPopupWindow(View contentView, MODE align,
      CalloutStyle cs) {

    this.contentView = contentView;
    this.applyMinPadding(this.contentView);
    // A null align falls back to CLIP.
    this.mode = align == null ? MODE.CLIP : align;
    // The window starts with an empty placeholder view. applyLayout later swaps in the container
    // that holds the real content.
    popupWindow = new PopupWindow(new View(contentView.getContext()));
    styleHolder = new CalloutFrameShape(cs);
    // The frame shape is the window background, so the frame and arrow are painted behind the
    // content.
    popupWindow.setBackgroundDrawable(new ShapeDrawable(styleHolder));
  }

  /**
   * Returns the number of pop-up windows that are shown on the map.
   *
   * @return the number of popup windows
   */
  static int getWindowCount() {
    return windows == null ? 0 : windows.size();
  }

  /**
   * Sets at least 6 pixels padding to the content view.
   *
   * @param contentView
   */
  private void applyMinPadding(View contentView) {
    // Any side at or below MIN_PADDING becomes 6. For example, padding (0, 10, 3, 6) becomes (6,
    // 10, 6, 6).
    contentView.setPadding(contentView.getPaddingLeft() > MIN_PADDING ? contentView
        .getPaddingLeft() : 6, contentView.getPaddingTop() > MIN_PADDING ? contentView
        .getPaddingTop() : 6, contentView.getPaddingRight() > MIN_PADDING ? contentView
        .getPaddingRight() : 6, contentView.getPaddingBottom() > MIN_PADDING ? contentView
        .getPaddingBottom() : 6);
  }

  /** Redraws all callout pop-ups on the given MapView */
  static void refreshAll(MapView mapView) {
    for (CalloutPopupWindow window : windows) {
      window.scheduleUpdate(mapView);
    }
  }

  /**
   * Returns whether this {@code CalloutPopupWindow} is outside the bounds of the given {@code MapView}
   * at the specified {@code x}- and {@code y}-coordinates.
   * @param mv    the MapView to check against
   * @param x the x-coordinate
   * @param y the y-coordinate
   * @return {@code true} if the window is outside the map
   */
  final boolean isOutside(MapView mv, int x, int y) {

    final boolean outview;
    if (this.mode == MODE.CLIP) {
      // CLIP hides the window as soon as the anchor point leaves the map. A point exactly on an
      // edge still counts as inside.
      if (x < 0 || y < 0 || x > mv.width || y > mv.height) {
        outview = true;
      } else {
        outview = false;
      }
    } else {
      // OVERFLOW counts the point as outside only once it is farther past an edge than the full
      // window size, whatever the anchor. With a map 400 wide and a window 100 wide, x from -100
      // to 500 stays inside.
      final int[] size = this.getContentSize();
      if (size[0] + x < 0 || size[1] + y < 0 || x - size[0] > mv.width || y - size[1] > mv.height) {
        outview = true;
      } else {
        outview = false;
      }
    }
    return outview;
  }

  /**
   * Measures the pop-up window content size.
   */
  private void measureContent() {

    // After setSize, the fixed size is used as given, without re-measuring and without the arrow
    // minimum below.
    if (!this.sizeFixed) {
      this.contentView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
      // A measure spec of 0 is UNSPECIFIED, so the view reports its natural wrap-content size.
      this.contentView.measure(0, 0);
      // The lower bound is 4 * ARROW_HALF_WIDTH, about 46 px, so an edge is always wide enough for
      // the arrow base.
      this.contentWidth = (int) Math.max(ANCHOR.ARROW_HALF_WIDTH * 4,
          this.contentView.getMeasuredWidth());
      this.contentHeight = (int) Math.max(ANCHOR.ARROW_HALF_WIDTH * 4,
          this.contentView.getMeasuredHeight());
    }
  }

  /**
   * Schedules an update of the popup window screen location on the given MapView
   * if it is loaded and the window is showing or out of view.
   *
   * @param mapView the MapView
   */
  private void scheduleUpdate(final MapView mapView) {

    // Only windows that are showing, or that were hidden for leaving the map, are repositioned. A
    // window closed with hide() never reappears from here. A null coordinate or an unloaded map
    // skips the update.
    if (this.coordinates != null && mapView.isLoaded() && (this.popupWindow.isShowing() || this.outOfView)) {
      // Defer the update to the UI thread.
      mapView.post(new Runnable() {
        @Override
        public void run() {
          screenPoint = mapView.toScreenPoint(coordinates);
          mapView.getLocationOnScreen(screenLocation);
          final ANCHOR anchor = styleHolder.getAnchor();
          final int[] size = getContentSize();
          // For a floating style the anchor is re-chosen on every update, starting from the
          // current anchor, so it can move one step per update.
          final ANCHOR adjusted = styleHolder.isFloating() ? anchor.adjust(mapView.width, mapView.height, (int) screenPoint.getX(), (int) screenPoint.getY(), size[0], size[1]) : anchor;

          final int[] arrow = adjusted.getArrowOffset(size[0], size[1]);
          // If the map extent changed, reposition and resize the pop-up window
          final int x = (int) screenPoint.getX() + arrow[0] + offsetX + screenLocation[0];
          final int y = (int) screenPoint.getY() + arrow[1] - offsetY + screenLocation[1];
          // The bounds test uses the anchor point in map-view pixels, not the window position.
          final boolean oob = isOutside(mapView, (int) screenPoint.getX(), (int) screenPoint.getY());
          if (oob) {
            popupWindow.dismiss();
            outOfView = true;
          } else if (outOfView) {
            outOfView = false;
            // The container is still null if showCallout found the point outside the map and never
            // laid out.
            if (container == null) {
              applyLayout();
            }
            popupWindow.showAtLocation(mapView, Gravity.NO_GRAVITY, x, y);
          } else {
            // The anchor must be stored before applyLayout, which reads its arrow padding for the
            // margins.
            if (anchor != adjusted) {
              styleHolder.setAnchor(adjusted);
            }
            final int[] layoutSize = applyLayout();
            popupWindow.update(x, y, layoutSize[0], layoutSize[1]);
          }
        }
      });
    }
  }

  /**
   * Sets the arrow padding to the content view and update the container view layout.
   */
  final int[] applyLayout() {
    // Margins equal the arrow padding, so the content sits inside the frame and clear of the arrow
    // strip. The first call creates the container and makes it the popup's content.
    final int[] padding = styleHolder.getAnchor().getArrowPadding();
    final int[] size = this.getContentSize();
    final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
        size[0],
        size[1]);
    params.setMargins(padding[0], padding[1], padding[2], padding[3]);

    if (this.container == null) {
      this.container = new RelativeLayout(this.contentView.getContext());
      this.container.addView(contentView, params);
      this.popupWindow.setContentView(this.container);
    } else {
      this.contentView.setLayoutParams(params);
      this.container.invalidate();
    }
    // The returned size already includes the arrow padding on both axes.
    return size;
  }

  /** Gets the width and height of the content view including the arrow padding. */
  final int[] getContentSize() {

    this.measureContent();
    // A maximum of 0 or less means no limit. The cap applies before arrow padding: content 300
    // wide, maxWidth 200 and LEFT_MIDDLE give 200 + 20 = 220.
    final int w = this.maxWidth > 0 ? Math.min(this.maxWidth, this.contentWidth) : this.contentWidth;
    final int h = this.maxHeight > 0 ? Math.min(this.maxHeight, this.contentHeight) : this.contentHeight;
    final int[] arrowPadding = this.styleHolder.getAnchor().getArrowPadding();
    // Padding order is left, top, right, bottom
    return new int[] {
        w + arrowPadding[0] + arrowPadding[2],
        h + arrowPadding[1] + arrowPadding[3]
    };

  }

  /**
   * Moves the window to the given pointing coordinates.
   *
   * @param mapView The {@link MapView} belongs to.
   * @param event   The dragging {@link MotionEvent}, which holds the x and y coordinates.
   */
  public static void onDragPointerMove(MapView mapView, MotionEvent event) {

    if (windowBeingDragged != null) {
      // While dragging, the callout follows the finger in map coordinates.
      windowBeingDragged.coordinates = mapView.toMapPoint(event.getX(), event.getY());
      windowBeingDragged.scheduleUpdate(mapView);
    }
  }

  /**
   * Ends dragging of the callout. If a snapping {@link GraphicsLayer} is set, snaps the callout
   * to the point graphic underneath if there is any.
   *
   * @param mapView The {@link MapView} belongs to.
   * @param event   The dragging {@link MotionEvent}, which holds the x and y coordinates.
   */
  public static void onDragPointerUp(MapView mapView, MotionEvent event) {
    if (windowBeingDragged != null) {
      windowBeingDragged.coordinates = mapView.toMapPoint(event.getX(), event.getY());
      // If a snapping layer is set, get the Graphic in range and snap to Graphic if it's a point graphic
      if (windowBeingDragged.snappingLayer != null) {
        // Asks for at most one graphic within the tolerance of the release point. Only a point
        // geometry replaces the coordinates; anything else leaves the callout where it was
        // dropped.
        final int[] ids = windowBeingDragged.snappingLayer.getGraphicIDs(event.getX(), event.getY(),
            windowBeingDragged.tolerance > 0 ? windowBeingDragged.tolerance : DEFAULT_TOLERANCE, 1);
        if (ids != null && ids.length > 0) {
          final Geometry geometry = windowBeingDragged.snappingLayer.getGraphic(ids[0]).getGeometry();
          if (Geometry.isPoint(geometry.getType().value())) {
            windowBeingDragged.coordinates = (Point) geometry;
          }
        }
      }
      // The screen point is recomputed from the final coordinates, so refresh places the callout
      // there.
      windowBeingDragged.screenPoint = mapView.toScreenPoint(windowBeingDragged.coordinates);
      windowBeingDragged.styleHolder.setHighlighted(false);
      windowBeingDragged.refresh();
      windowBeingDragged = null;
    }
  }

  /**
   * Returns true if a callout window is pressed and makes it dragging enabled.
   *
   * @param event the event corresponding to the press
   * @return {@code true} if the callout window is being dragged.
   */
  public static boolean onLongPress(MotionEvent event) {

    boolean dragging = false;
    for (CalloutPopupWindow window : windows) {
      if (window.isShowing()) {
        // The hit test is the distance from the callout's anchor point, not from the window
        // rectangle. The first match in registry order wins.
        final double x = window.screenPoint.getX() - event.getX();
        final double y = window.screenPoint.getY() - event.getY();
        if (Math.sqrt(x * x + y * y) < (window.tolerance > 0 ? window.tolerance : DEFAULT_TOLERANCE)) {
          // If clicking a popup window, enable dragging and break the loop.
          windowBeingDragged = window;
          windowBeingDragged.styleHolder.setHighlighted(true);
          windowBeingDragged.refresh();
          dragging = true;
          break;
        }
      }
    }
    return dragging;
  }

  /**
   * Removes all the callout popup windows from the map.
   */
  public static void removeAll() {
    // Removing through the iterator empties the registry while each window is dismissed.
    final Iterator<CalloutPopupWindow> iter = windows.iterator();
    while (iter.hasNext()) {
      final CalloutPopupWindow t = iter.next();
      if (t != null) {
        t.popupWindow.dismiss();
      }
      iter.remove();
    }
  }

  /**
   * Gets the geometry (usually a point) of the callout pop-up view.
   *
   * @return the coordinate as a {@link Point}
   */
  public Point getCoordinates() {
    return this.coordinates;
  }

  /**
   * Gets the maximum height of the content view.
   */
  public int getMaxHeight() {
    return this.maxHeight;
  }

  /**
   * Gets the maximum width of the content view.
   */
  public int getMaxWidth() {
    return this.maxWidth;
  }

  /**
   * Gets the offset of the callout window to the geometry drawn on the map view.
   * When the offset is positive along a direction, the Content View is at the direction to
   * the geometry associated.
   *
   * @return {offsetX, offsetY}
   */
  public int[] getOffset() {
    return new int[] {
        this.offsetX,
        this.offsetY
    };
  }

  /**
   * Gets the style of the pop-up according to which the layout of the contentView
   * determined.
   *
   * @return the {@link CalloutStyle}
   */
  public CalloutStyle getStyle() {
    return this.styleHolder.getStyle();
  }

  /**
   * Dismisses the callout pop-up view.
   *
   * @see PopupWindow#dismiss()
   */
  public void hide() {
    if (this.popupWindow.isShowing()) {
      this.popupWindow.dismiss();
    }
    // Once removed, refreshAll stops repositioning this window.
    if (windows.contains(this)) {
      windows.remove(this);
    }
  }

  /**
   * Determines if the callout pop-up view is showing in the map.
   *
   * @see PopupWindow#isShowing()
   */
  public boolean isShowing() {
    return this.popupWindow.isShowing() && !this.outOfView;
  }

  /**
   * Repositions and resizes the callout pop-up view if it is showing.
   */
  public void refresh() {
    // Uses the cached screen point and map screen location without converting coordinates again.
    // The container exists here because showing implies applyLayout has run.
    if (this.popupWindow.isShowing() && !this.outOfView) {
      final int[] size = this.applyLayout();
      final int[] arrow = this.styleHolder.getAnchor().getArrowOffset(size[0], size[1]);
      final int x = (int) screenPoint.getX() + arrow[0] + this.offsetX + this.screenLocation[0];
      final int y = (int) screenPoint.getY() + arrow[1] - this.offsetY + this.screenLocation[1];
      popupWindow.update(x, y, size[0], size[1]);
    }
  }

  /**
   * Sets the preferred direction of the callout arrow
   */
  public void setAnchor(int anchor) {
      styleHolder.setAnchorByIndex(anchor);
  }

  /**
   * Sets the content to this callout.
   *
   * @param contentView The content view to display in the callout.
   */
  public void setContent(View contentView) {
    // The new view gets the minimum padding before it is measured.
    this.contentView = contentView;
    this.applyMinPadding(this.contentView);

    // Only a visible callout swaps the child view immediately.
    if (this.isShowing()) {
      this.container.removeAllViews();
      final int[] padding = styleHolder.getAnchor().getArrowPadding();
      // Measured after the content view was replaced, so the size belongs to the new content.
      final int[] size = this.getContentSize();
      final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
          size[0],
          size[1]);
      params.setMargins(padding[0], padding[1], padding[2], padding[3]);
      this.container.addView(contentView, params);
      this.refresh();
    }
  }

  /**
   * Sets the point of the callout view.
   *
   * @param g {@link Point}
   */
  public void setCoordinates(Point g) {
    this.coordinates = g;
  }

  /**
   * Sets the maximum height of the content view.
   */
  public void setMaxHeight(int maxH) {
    this.maxHeight = maxH;
  }

  /**
   * Sets the maximum width of the content view.
   */
  public void setMaxWidth(int maxW) {
    this.maxWidth = maxW;
  }

  /**
   * Sets the constraint of the callout window within the map view. See valid values in {@link MODE}.
   *
   * @param mode
   */
  public void setMode(MODE mode) {
    this.mode = mode;
  }

  /**
   * Sets the offset of the callout window along the vertical
   * and horizontal directions to the geometry drawn on the map view.
   * Usually the offsets and the callout style (for example, the
   * arrow width) determine together where the callout reaches within the map view.
   *
   * @param x horizontal offset
   * @param y vertical offset
   */
  public void setOffset(int x, int y) {
    this.offsetX = x;
    this.offsetY = y;
  }

  /**
   * Sets the width and height of the contentView. Setting the size manually
   * also disables the ability to measure the content size.
   *
   * @param width
   * @param height
   */
  public void setSize(int width, int height) {
    // This turns measuring off for good on this instance. Later content changes keep this size.
    this.sizeFixed = true;
    this.contentWidth = width;
    this.contentHeight = height;
  }

  /**
   * In case the CalloutPopupWindow needs to snap to an arbitrary GraphicsLayer after it's dragged, set this
   * GraphicsLayer. Leave it null if the window isn't going to be dragged.
   *
   * @param snappingLayer The GraphicsLayer to snap the dragging callout to.
   */
  public void setSnappingLayer(GraphicsLayer snappingLayer) {
    this.snappingLayer = snappingLayer;
  }

  /**
   * Sets the style of the pop-up according to which the layout of the contentView
   * is determined.
   *
   * @param styleAttrID XML resource id, or -1 for the default style
   */
  public void setStyle(Context cxt, int styleAttrID) {
    // -1 selects the default style. Any other value is read as an XML resource.
    if (styleAttrID != -1) {
      final XmlResourceParser xmlCS = cxt.getResources().getXml(
          styleAttrID);
      try {
        // Advances the parser to the calloutViewStyle start tag, so asAttributeSet reads that
        // element's attributes.
        while (xmlCS.getEventType() != XmlPullParser.END_DOCUMENT
            && (xmlCS.getEventType() != XmlPullParser.START_TAG
            || !xmlCS.getName().equals("calloutViewStyle"))) {
          xmlCS.next();
        }
      } catch (XmlPullParserException e) {
        e.printStackTrace();

      } catch (IOException e) {
        e.printStackTrace();

      }
      final AttributeSet attributes = Xml.asAttributeSet(xmlCS);

      setStyle(new CalloutStyle(cxt, attributes));
      xmlCS.close();
    } else {
      setStyle(new CalloutStyle(cxt));
    }
  }

  /**
   * Sets the style of the pop-up according to which the layout of the content view
   * determined.
   *
   * @param style the {@link CalloutStyle}
   */
  public void setStyle(CalloutStyle style) {
    // A null style is ignored and the current style is kept.
    if (style != null) {
      this.styleHolder.setStyle(style);
    }
  }

  /**
   * Sets the tolerance to determine if a point (in screen coordinates) is inside
   * the window after {@link CalloutPopupWindow#onLongPress(MotionEvent)} happens and the window
   * is being dragged.
   *
   * @param tolerance in pixels
   */
  public void setTolerance(int tolerance) {
    // Negative values are ignored. 0 is stored, but the hit tests treat it like unset.
    if (tolerance > -1) {
      this.tolerance = tolerance;
    }
  }

  /**
   * Shows the callout pop-up view on the map. If the point is outside the {@link MapView} extent,
   * the callout will not be shown. As the mapView extent changes for example by pan or zoom, or the
   * device is rotated, the callout smartly determines if it runs off the map extent; and it also
   * determines the direction to point toward the geometry associated while keeping the style consistent.
   *
   * @param mapView {@link MapView}.
   */
  public void showCallout(MapView mapView) {
    // Reuses the stored coordinates and offsets.
    this.showCallout(mapView, this.coordinates, this.offsetX, this.offsetY);
  }

  public void showCallout(MapView mapView, Point geo, int offsetX, int offsetY) {
    // Dismisses first so showAtLocation below is never called on a window that is already showing.
    // It also clears the out-of-view state.
    if (this.popupWindow.isShowing() || outOfView) {
      this.popupWindow.dismiss();
      this.outOfView = false;
    }
    // Registered only once, so refreshAll updates each callout a single time.
    if (!windows.contains(this)) {
      windows.add(this);
    }
    this.coordinates = geo;
    mapView.getLocationOnScreen(this.screenLocation);
    // Convert the coordinates to a screen point
    final Point point = mapView.toScreenPoint(this.coordinates);
    this.screenPoint = point;

    // Fall back to the style of the map's callout
    if (styleHolder.getStyle() == null) {
      styleHolder.setStyle(mapView.callout.getStyle());
    }
    // This size uses the anchor from before the floating adjustment below.
    final int[] size = this.getContentSize();

    if (styleHolder.isFloating()) {
      // Adjust the anchor so the pop-up window fits within the map view
      styleHolder.setAnchor(styleHolder.getAnchor().adjust(mapView.width, mapView.height, (int) screenPoint.getX(), (int) screenPoint.getY(), size[0], size[1]));
    }
    // Determine if the pop-up window is running off the mapView extent
    final boolean oob = this.isOutside(mapView, (int) this.screenPoint.getX(), (int) this.screenPoint.getY());

    if (oob) {
      // The window stays registered with outOfView set, so scheduleUpdate shows it once the point
      // returns. The offsets passed in are stored only on the other branch.
      outOfView = true;
    } else {
      // Set the offsets
      this.offsetX = offsetX;
      this.offsetY = offsetY;
      // With clipping off, PopupWindow does not push the window back inside the screen, so it
      // stays exactly at the computed position.
      popupWindow.setClippingEnabled(false);
      final int[] layoutSize = applyLayout();
      popupWindow.setWidth(layoutSize[0]);
      popupWindow.setHeight(layoutSize[1]);
      final int[] arrow = styleHolder.getAnchor().getArrowOffset(layoutSize[0], layoutSize[1]);
      this.windowX = (int) this.screenPoint.getX() + arrow[0] + this.offsetX + this.screenLocation[0];
      this.windowY = (int) this.screenPoint.getY() + arrow[1] - this.offsetY + this.screenLocation[1];
      popupWindow.showAtLocation(mapView, Gravity.NO_GRAVITY, this.windowX, this.windowY);
    }
  }

  /**
   * Various anchor points for a PopupWindow to a reference geometry point.
   */
  enum ANCHOR {

    /** Screen anchor point: the upper left corner of a rectangular view. */
    UPPER_LEFT_CORNER,

    /** Screen anchor point: the upper middle point of a rectangular view. */
    UPPER_MIDDLE,

    /** Screen anchor point: the upper right corner of a rectangular view. */
    UPPER_RIGHT_CORNER,

    /** Screen anchor point: the middle point of the right side of a rectangular view. */
    RIGHT_MIDDLE,

    /** Screen anchor point: the lower right point of a rectangular view. */
    LOWER_RIGHT_CORNER,

    /** Screen anchor point: the lower middle point of a rectangular view. */
    LOWER_MIDDLE,

    /** Screen anchor point: the lower left point of a rectangular view. */
    LOWER_LEFT_CORNER,

    /** Screen anchor point: the left middle point of a rectangular view. */
    LEFT_MIDDLE,

    /** Screen anchor point: the actual geometry point. */
    FLOATING;

    /**
     * Arrow height in pixels. Half width = 20 / sin 60° / 2 ≈ 11.55, so the base is about 23.1 px
     * and the arrow is an equilateral triangle.
     */
    static final int ARROW_LENGTH = 20;
    static final float ARROW_HALF_WIDTH = (float) (ARROW_LENGTH / Math.sin(Math.PI / 3)) / 2;
    /**
     * For a corner arrow, ARROW_LENGTH plus the base projected at 45°: 20 + 23.1 * 0.707 ≈ 36.3.
     */
    static final float CORNER_ARROW_LENGTH = ARROW_LENGTH + (float) (ARROW_HALF_WIDTH * 2
        * Math.sin(Math.PI / 4));

    /**
     * Indexes follow declaration order, 0 to 8. Any other value gives LOWER_LEFT_CORNER.
     */
    final static ANCHOR fromIndex(int styleID) {
      switch (styleID) {
        case 0:
          return ANCHOR.UPPER_LEFT_CORNER;
        case 1:
          return ANCHOR.UPPER_MIDDLE;
        case 2:
          return ANCHOR.UPPER_RIGHT_CORNER;
        case 3:
          return ANCHOR.RIGHT_MIDDLE;
        case 4:
          return ANCHOR.LOWER_RIGHT_CORNER;
        case 5:
          return ANCHOR.LOWER_MIDDLE;
        case 6:
          return ANCHOR.LOWER_LEFT_CORNER;
        case 7:
          return ANCHOR.LEFT_MIDDLE;
        case 8:
          return ANCHOR.FLOATING;
        default:
          return ANCHOR.LOWER_LEFT_CORNER;
      }
    }

    /**
     * Returns three x,y pairs: base point, tip, base point. The tip lies on the edge or corner
     * named by the anchor.
     */
    private float[] getArrowPoints(Rect bounds) {
      final float[] points;
      final int l = bounds.left;
      final int b = bounds.bottom;
      final int r = bounds.right;
      final int t = bounds.top;
      switch (this) {
        case LEFT_MIDDLE:
          points = new float[] {
              l + ARROW_LENGTH,
              (b - t) / 2 - ARROW_HALF_WIDTH,
              0,
              (b - t) / 2,
              l + ARROW_LENGTH,
              (b - t) / 2 + ARROW_HALF_WIDTH
          };
          break;
        case RIGHT_MIDDLE:
          points = new float[] {
              r - ARROW_LENGTH,
              (b - t) / 2 + ARROW_HALF_WIDTH,
              r,
              (b - t) / 2,
              r - ARROW_LENGTH,
              (b - t) / 2 - ARROW_HALF_WIDTH
          };
          break;
        case LOWER_MIDDLE:
          points = new float[] {
              l + (r - l) / 2 - ARROW_HALF_WIDTH,
              b - ARROW_LENGTH,
              l + (r - l) / 2,
              b,
              l + (r - l) / 2 + ARROW_HALF_WIDTH,
              b - ARROW_LENGTH
          };
          break;
        case UPPER_MIDDLE:
          points = new float[] {
              l + (r - l) / 2 + ARROW_HALF_WIDTH,
              t + ARROW_LENGTH,
              l + (r - l) / 2,
              t,
              l + (r - l) / 2 - ARROW_HALF_WIDTH,
              t + ARROW_LENGTH
          };
          break;
        case LOWER_LEFT_CORNER:
          points = new float[] {
              l + ARROW_LENGTH,
              b - CORNER_ARROW_LENGTH,
              l,
              b,
              l + CORNER_ARROW_LENGTH,
              b - ARROW_LENGTH
          };
          break;
        case UPPER_LEFT_CORNER:
          points = new float[] {
              l + CORNER_ARROW_LENGTH,
              t + ARROW_LENGTH,
              l,
              t,
              l + ARROW_LENGTH,
              t + CORNER_ARROW_LENGTH
          };
          break;
        case UPPER_RIGHT_CORNER:
          points = new float[] {
              r - ARROW_LENGTH,
              t + CORNER_ARROW_LENGTH,
              r,
              t,
              r - CORNER_ARROW_LENGTH,
              t + ARROW_LENGTH
          };
          break;
        case LOWER_RIGHT_CORNER:
          points = new float[] {
              r - CORNER_ARROW_LENGTH,
              b - ARROW_LENGTH,
              r,
              b,
              r - ARROW_LENGTH,
              b - CORNER_ARROW_LENGTH
          };
          break;
        case FLOATING:
        default:
          points = new float[] {
              l + (r - l) / 2 - ARROW_HALF_WIDTH,
              b - ARROW_LENGTH,
              l + (r - l) / 2,
              b,
              l + (r - l) / 2 + ARROW_HALF_WIDTH,
              b - ARROW_LENGTH
          };
      }
      return points;
    }

    /** Returns the left, top, right and bottom padding for the arrow. */
    final int[] getArrowPadding() {
      final int[] padding;
      switch (this) {
        case LEFT_MIDDLE:
          padding = new int[] {
              ANCHOR.ARROW_LENGTH,
              ANCHOR.ARROW_LENGTH / 2,
              0,
              ANCHOR.ARROW_LENGTH / 2
          };
          break;
        case RIGHT_MIDDLE:
          padding = new int[] {
              0,
              ANCHOR.ARROW_LENGTH / 2,
              ANCHOR.ARROW_LENGTH,
              ANCHOR.ARROW_LENGTH / 2
          };
          break;
        case LOWER_MIDDLE:
          padding = new int[] {
                0, 0, 0, ANCHOR.ARROW_LENGTH
          };
          break;
        case UPPER_MIDDLE:
          padding = new int[] {
              0, ANCHOR.ARROW_LENGTH, 0, 0
          };
          break;
        case UPPER_LEFT_CORNER:
          padding = new int[] {
              ANCHOR.ARROW_LENGTH, ANCHOR.ARROW_LENGTH, 0, 0
          };
          break;
        case UPPER_RIGHT_CORNER:
          padding = new int[] {
            0, ANCHOR.ARROW_LENGTH, ANCHOR.ARROW_LENGTH, 0
          };
          break;
        case LOWER_LEFT_CORNER:
          padding = new int[] {
            ANCHOR.ARROW_LENGTH, 0, 0, ANCHOR.ARROW_LENGTH
          };
          break;
        case LOWER_RIGHT_CORNER:
          padding = new int[] {
              0, 0, ANCHOR.ARROW_LENGTH, ANCHOR.ARROW_LENGTH
          };
          break;
        case FLOATING:
        default:
          padding = new int[] {
              0, 0, 0, 0
          };
          break;
      }
      return padding;
    }

    /** Returns the offset of the window from the anchor point for the given window size. */
    final int[] getArrowOffset(int w, int h) {
      final int[] offset;
      switch (this) {
        case LEFT_MIDDLE:
          offset = new int[] {
              0, -h / 2
          };
          break;
        case RIGHT_MIDDLE:
          offset = new int[] {
              -w, -h / 2
          };
          break;
        case LOWER_MIDDLE:
          offset = new int[] {
              -w / 2, -h
          };
          break;
        case UPPER_MIDDLE:
          offset = new int[] {
              -w / 2, 0
          };
          break;
        case UPPER_LEFT_CORNER:
          offset = new int[] {
              0, 0
          };
          break;
        case UPPER_RIGHT_CORNER:
          offset = new int[] {
              -w, 0
          };
          break;
        case LOWER_LEFT_CORNER:
          offset = new int[] {
              0, -h
          };
          break;
        case LOWER_RIGHT_CORNER:
          offset = new int[] {
              -w, -h
          };
          break;
        case FLOATING:
        default:
          offset = new int[] {
              0, 0
          };
          break;
      }
      return offset;
    }

    /**
     * The body rectangle left after cutting the arrow strip from the given bounds. FLOATING is cut
     * like LOWER_MIDDLE.
     */
    final RectF getArrowBounds(Rect r) {
      final RectF bounds;
      switch (this) {
        case LEFT_MIDDLE:
          bounds = new RectF(r.left + ANCHOR.ARROW_LENGTH, r.top + ANCHOR.ARROW_LENGTH / 2, r.right, r.bottom - ANCHOR.ARROW_LENGTH / 2);
          break;
        case RIGHT_MIDDLE:
          bounds = new RectF(r.left, r.top + ANCHOR.ARROW_LENGTH / 2, r.right - ANCHOR.ARROW_LENGTH, r.bottom - ANCHOR.ARROW_LENGTH / 2);
          break;
        case LOWER_MIDDLE:
          bounds = new RectF(r.left, r.top, r.right, r.bottom - ANCHOR.ARROW_LENGTH);
          break;
        case UPPER_MIDDLE:
          bounds = new RectF(r.left, r.top + ANCHOR.ARROW_LENGTH, r.right, r.bottom);
          break;
        case LOWER_LEFT_CORNER:
          bounds = new RectF(r.left + ANCHOR.ARROW_LENGTH, r.top, r.right, r.bottom - ANCHOR.ARROW_LENGTH);
          break;
        case LOWER_RIGHT_CORNER:
          bounds = new RectF(r.left, r.top, r.right - ANCHOR.ARROW_LENGTH, r.bottom - ANCHOR.ARROW_LENGTH);
          break;
        case UPPER_LEFT_CORNER:
          bounds = new RectF(r.left + ANCHOR.ARROW_LENGTH, r.top + ANCHOR.ARROW_LENGTH, r.right, r.bottom);
          break;
        case UPPER_RIGHT_CORNER:
          bounds = new RectF(r.left, r.top + ANCHOR.ARROW_LENGTH, r.right - ANCHOR.ARROW_LENGTH, r.bottom);
          break;
        case FLOATING:
        default:
          bounds = new RectF(r.left, r.top, r.right, r.bottom - ANCHOR.ARROW_LENGTH);
      }
      return bounds;
    }

    /**
     * Converts the actual anchor point to another based on the
     * map size and content size.<br>
     *
     * @param mapWidth width of the map view
     * @param mapHeight height of the map view
     * @param x actual x coordinate
     * @param y actual y coordinate
     * @param cw content width
     * @param ch content height
     * @return the adjusted anchor
     */
    public ANCHOR adjust(int mapWidth, int mapHeight, int x, int y, int cw, int ch) {
      
      final ANCHOR newAnchor;
      switch (this) {
        case LEFT_MIDDLE:
          if (x + cw > mapWidth) {
            newAnchor = RIGHT_MIDDLE;
          } else if (ch / 2 + y > mapHeight) {
            newAnchor = LOWER_LEFT_CORNER;
          } else if (y < ch / 2) {
            newAnchor = UPPER_LEFT_CORNER;
          } else {
            newAnchor = this;
          }
          break;
        case RIGHT_MIDDLE:
          if (x < cw) {
            newAnchor = LEFT_MIDDLE;
          } else if (ch / 2 + y > mapHeight) {
            newAnchor = LOWER_RIGHT_CORNER;
          } else if (y < ch / 2) {
            newAnchor = UPPER_RIGHT_CORNER;
          } else {
            newAnchor = this;
          }
          break;
        case LOWER_MIDDLE:
          if (x < cw / 2) {
            newAnchor = LOWER_LEFT_CORNER;
          } else if (cw / 2 + x > mapWidth) {
            newAnchor = LOWER_RIGHT_CORNER;
          } else if (y < ch) {
            newAnchor = UPPER_MIDDLE;
          } else {
            newAnchor = this;
          }
          break;
        case UPPER_MIDDLE:
          if (x < cw / 2) {
            newAnchor = UPPER_LEFT_CORNER;
          } else if (cw / 2 + x > mapWidth) {
            newAnchor = UPPER_RIGHT_CORNER;
          } else if (y + ch > mapHeight) {
            newAnchor = LOWER_MIDDLE;
          } else {
            newAnchor = this;
          }
          break;
        case LOWER_LEFT_CORNER:
          if (x + cw > mapWidth) {
            newAnchor = LOWER_MIDDLE;
          } else if (y < ch) {
            newAnchor = LEFT_MIDDLE;
          } else {
            newAnchor = this;
          }
          break;
        case UPPER_LEFT_CORNER:
          if (x + cw > mapWidth) {
            newAnchor = UPPER_MIDDLE;
          } else if (y + ch > mapHeight) {
            newAnchor = LEFT_MIDDLE;
          } else {
            newAnchor = this;
          }
          break;
        case LOWER_RIGHT_CORNER:
          if (x < cw) {
            newAnchor = LOWER_MIDDLE;
          } else if (y < ch) {
            newAnchor = RIGHT_MIDDLE;
          } else {
            newAnchor = this;
          }
          break;
        case UPPER_RIGHT_CORNER:
          if (x < cw) {
            newAnchor = UPPER_MIDDLE;
          } else if (y + ch > mapHeight) {
            newAnchor = RIGHT_MIDDLE;
          } else {
            newAnchor = this;
          }
          break;
        case FLOATING:
        default:
          newAnchor = this;
      }
      return newAnchor;
    }
  }

  /** Various behaviors of a pop-up view that runs off the MapView. */
  public enum MODE {
    /** Hide the pop-up view once its point is outside the MapView. */
    CLIP,
    /** Keep showing the pop-up view until it runs entirely off the MapView. */
    OVERFLOW
  }
/**
 * Draws a callout frame as a rounded rectangle with a tail at the anchor position, filling it
 * first and then stroking its outline.
 */
static class CalloutFrameShape extends Shape {

    private CalloutStyle style;

    /**
     * The points corresponding to the anchor position.
     */
    private float points[];

    /**
     * The anchor position corresponding to the tail of this callout frame.
     */
    private CalloutPopupWindow.ANCHOR anchor;

    /**
     * Indicates whether the anchor is floating.
     */
    private boolean floating;

    private boolean highlighted;

    public CalloutFrameShape(CalloutStyle style) {
        setStyle(style);
    }

    /**
     * Needs at least six floats (three x,y pairs), visited from the last pair to the first, so the
     * tail joins the outline in drawing order.
     */
    private void appendTip(float _points[], Path path) {
        path.lineTo(_points[4], _points[5]);
        path.lineTo(_points[2], _points[3]);
        path.lineTo(_points[0], _points[1]);
    }

    final CalloutStyle getStyle() {
        return style;
    }

    CalloutPopupWindow.ANCHOR getAnchor() {
        return anchor;
    }

    /**
     * Sets the anchor from its index.
     *
     * @param anchorIndex anchor index, see {@link CalloutStyle#setAnchor(int)}
     */
    void setAnchorByIndex(int anchorIndex) {
        applyAnchor(CalloutPopupWindow.ANCHOR.fromIndex(anchorIndex));
    }

    /**
     * Only takes effect while floating. A fixed anchor taken from the style stays in place.
     */
    void setAnchor(CalloutPopupWindow.ANCHOR anchor) {
        if (floating) {
            this.anchor = anchor;
        }
    }

    public void setStyle(CalloutStyle style) {
        if (style != null) {
            this.style = style;
            setAnchorByIndex(style.getAnchor());
        }
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    /**
     * FLOATING is never stored. It becomes LOWER_MIDDLE with the floating flag set, so draw() only
     * ever sees a concrete position.
     */
    void applyAnchor(CalloutPopupWindow.ANCHOR anchor) {
        this.anchor = anchor;
        if (anchor == CalloutPopupWindow.ANCHOR.FLOATING) {
            this.anchor = CalloutPopupWindow.ANCHOR.LOWER_MIDDLE;
            floating = true;
        } else {
            floating = false;
        }
    }

    boolean isFloating() {
        return floating;
    }

    @Override
    public void draw(final Canvas canvas, final Paint paint) {
        // The frame fills the canvas clip bounds, so the drawable bounds decide the callout size.
        final Rect bounds = canvas.getClipBounds();
        final RectF arrowBounds = anchor.getArrowBounds(bounds);

        paint.setAntiAlias(true);
        points = anchor.getArrowPoints(bounds);
        Path path = new Path();
        //set the radius of the four corners
        int r = Math.min(2 * style.getCornerCurve(), (int) Math.min(arrowBounds.bottom - arrowBounds.top,
                arrowBounds.right - arrowBounds.left) / 2);
        // r is at most half the shorter side, which keeps the two r-by-r corner boxes on each side
        // from overlapping. For example, a corner curve of 5 and bounds of 200x40 give r = min(10,
        // 20) = 10.
        RectF currentBounds = new RectF(0, 0, r, r);
        currentBounds.offsetTo(arrowBounds.left, arrowBounds.top);
        //start drawing the top left corner, then the tips, the top right corner, tips and so on
        if (anchor == CalloutPopupWindow.ANCHOR.UPPER_LEFT_CORNER) {
            // This corner is replaced by the tail, so the path starts at the tip instead of an
            // arc.
            path.moveTo(points[4], points[5]);
            appendTip(points, path);
        } else {
            // Each following arcTo joins the current point to its arc with a straight line, and
            // those lines form the sides.
            path.addArc(currentBounds, 180, 90);
        }
        if (anchor == CalloutPopupWindow.ANCHOR.UPPER_MIDDLE) {
            this.appendTip(points, path);
        }

        currentBounds.offsetTo(arrowBounds.right - r, arrowBounds.top);
        if (anchor == CalloutPopupWindow.ANCHOR.UPPER_RIGHT_CORNER) {
            this.appendTip(points, path);
        } else {
            path.arcTo(currentBounds, 270, 90);
        }
        if (anchor == CalloutPopupWindow.ANCHOR.RIGHT_MIDDLE) {
            this.appendTip(points, path);
        }

        currentBounds.offsetTo(arrowBounds.right - r,
                arrowBounds.bottom - r);
        if (anchor == CalloutPopupWindow.ANCHOR.LOWER_RIGHT_CORNER) {
            this.appendTip(points, path);
        } else {
            path.arcTo(currentBounds, 0, 90);
        }
        if (anchor == CalloutPopupWindow.ANCHOR.LOWER_MIDDLE) {
            this.appendTip(points, path);
        }

        currentBounds.offsetTo(arrowBounds.left, arrowBounds.bottom - r);
        if (anchor == CalloutPopupWindow.ANCHOR.LOWER_LEFT_CORNER) {
            this.appendTip(points, path);
        } else {
            path.arcTo(currentBounds, 90, 90);
        }
        if (anchor == CalloutPopupWindow.ANCHOR.LEFT_MIDDLE) {
            this.appendTip(points, path);
        }

        // Closes the path from the last corner or tip back to where it started.
        path.close();

        // Fill first so the frame stroke is drawn on top of the background.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(style.getBackgroundColor());
        // Set after setColor, which replaces the alpha with that of the color.
        paint.setAlpha(style.getBackgroundAlpha());
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.STROKE);
        if (highlighted) {
            paint.setColor(Color.CYAN);
            paint.setStrokeWidth(3f);
        } else {
            paint.setColor(style.getFrameColor());
            paint.setStrokeWidth(1f);
        }
        canvas.drawPath(path, paint);
    }
}
}
