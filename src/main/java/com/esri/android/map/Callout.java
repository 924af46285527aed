/*
 * Public callout API for a map view, forwarding nearly every call to one CalloutView that the
 * constructor builds with this callout and the map view. Size limits go to the view's style
 * object, and the dp variants pass the view's context so the style can convert units. The class
 * keeps only two flags of its own: whether the last show was animated, and whether touches on the
 * callout are left for the map view. setup and applyAttributes are package-private hooks that
 * forward to the view's initialization and attribute handling.
 */
package com.esri.android.map;

import android.util.AttributeSet;
import android.view.View;

import com.esri.core.geometry.Point;

public class Callout {
    /**
     * The nine anchor constants take values 0 to 8: eight corner and edge-middle positions plus
     * floating. setStyle(int) passes such a number straight to applyStyleResource.
     */
    public static final int ANCHOR_POSITION_FLOATING = 8;
    public static final int ANCHOR_POSITION_LEFT_MIDDLE = 7;
    public static final int ANCHOR_POSITION_LOWER_LEFT_CORNER = 6;
    public static final int ANCHOR_POSITION_LOWER_MIDDLE = 5;
    public static final int ANCHOR_POSITION_LOWER_RIGHT_CORNER = 4;
    public static final int ANCHOR_POSITION_RIGHT_MIDDLE = 3;
    public static final int ANCHOR_POSITION_UPPER_LEFT_CORNER = 0;
    public static final int ANCHOR_POSITION_UPPER_MIDDLE = 1;
    public static final int ANCHOR_POSITION_UPPER_RIGHT_CORNER = 2;
    private static final int DEFAULT_PADDING = 12;
    /**
     * Only animatedShow sets this to true, and each show overload sets it back to false. The hide
     * calls leave it unchanged.
     */
    boolean animatedShowing = false;
    CalloutView calloutView;
    /**
     * ContentFrameLayout.onTouchEvent returns the negation of this flag. With the default true,
     * touches on the callout are not consumed there.
     */
    boolean passTouchEventsToMapView = true;

    /**
     * The view gets a back-reference to this callout, which ContentFrameLayout uses to read the
     * touch flag.
     */
    Callout(MapView mapView) {
        this.calloutView = new CalloutView(this, mapView);
    }

    void setup() {
        this.calloutView.initialize();
    }

    void applyAttributes(AttributeSet attrs) {
        this.calloutView.applyAttributes(attrs);
    }

    public void animatedHide() {
        this.calloutView.animateOut();
    }

    public void animatedShow(Point coord, View contentView) {
        this.calloutView.animateIn(coord, contentView, false);
        // The flag is set after animateIn returns, so it is still false while that call runs.
        this.animatedShowing = true;
    }

    public Point getCoordinates() {
        return this.calloutView.getMapPoint();
    }

    public int getMaxHeight() {
        return this.calloutView.style.getMaxHeight();
    }

    /**
     * Both dp getters convert through the callout view's context, not the map view's.
     */
    public int getMaxHeightDp() {
        return this.calloutView.style.getMaxHeightDp(this.calloutView.getContext());
    }

    public int getMaxWidth() {
        return this.calloutView.style.getMaxWidth();
    }

    public int getMaxWidthDp() {
        return this.calloutView.style.getMaxWidthDp(this.calloutView.getContext());
    }

    public int[] getOffset() {
        return this.calloutView.getOffsetPixels();
    }

    public int[] getOffsetDp() {
        return this.calloutView.getOffsetDp();
    }

    public CalloutStyle getStyle() {
        return this.calloutView.getStyle();
    }

    public void hide() {
        this.calloutView.hide();
    }

    public boolean isPassTouchEventsToMapView() {
        return this.passTouchEventsToMapView;
    }

    public boolean isShowing() {
        return this.calloutView.isVisibleOrShowing();
    }

    public void move(Point newPt) {
        this.calloutView.moveAnchor(newPt);
    }

    public void refresh() {
        this.calloutView.refresh();
    }

    public void setContent(View contentView) {
        this.calloutView.setContent(contentView);
    }

    public void setCoordinates(Point coord) {
        this.calloutView.setMapPoint(coord);
    }

    public void setMaxHeight(int pixels) {
        this.calloutView.style.setMaxHeight(pixels);
    }

    public void setMaxHeightDp(int dp) {
        this.calloutView.style.setMaxHeightDp(dp, this.calloutView.getContext());
    }

    public void setMaxWidth(int pixels) {
        this.calloutView.style.setMaxWidth(pixels);
    }

    public void setMaxWidthDp(int dp) {
        this.calloutView.style.setMaxWidthDp(dp, this.calloutView.getContext());
    }

    public void setOffset(int x, int y) {
        this.calloutView.setAnchorOffset(x, y);
    }

    public void setOffsetDp(int x, int y) {
        this.calloutView.setOffsetDp(x, y);
    }

    public void setPassTouchEventsToMapView(boolean passTouchEventsToMapView) {
        this.passTouchEventsToMapView = passTouchEventsToMapView;
    }

    public void setStyle(int anchorPosition) {
        this.calloutView.applyStyleResource(anchorPosition);
    }

    public void setStyle(CalloutStyle newStyle) {
        this.calloutView.setStyle(newStyle);
    }

    /**
     * Without a coordinate this only refreshes the view, the same call refresh() makes, but it
     * also clears the animated flag.
     */
    public void show() {
        this.calloutView.refresh();
        this.animatedShowing = false;
    }

    public void show(Point coord) {
        this.calloutView.showAt(coord);
        this.animatedShowing = false;
    }

    /**
     * The last argument to showAt is always false here, just as animatedShow passes false to
     * animateIn.
     */
    public void show(Point coord, View contentView) {
        this.calloutView.showAt(coord, contentView, false);
        this.animatedShowing = false;
    }
}
