package com.esri.android.map;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

/**
 * Draws a callout frame as a rounded rectangle with a tail at the anchor position, filling it
 * first and then stroking its outline.
 */
class CalloutPopupWindow$CalloutFrameShape extends Shape {

    private CalloutStyle style;

    /**
     * The points corresponding to the anchor position.
     */
    private float points[];

    /**
     * The anchor position corresponding to the tail of this callout frame.
     */
    private CalloutPopupWindow$ANCHOR anchor;

    /**
     * Indicates whether the anchor is floating.
     */
    private boolean floating;

    private boolean highlighted;

    public CalloutPopupWindow$CalloutFrameShape(CalloutStyle style) {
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

    CalloutPopupWindow$ANCHOR getAnchor() {
        return anchor;
    }

    /**
     * Sets the anchor from its index.
     *
     * @param anchorIndex anchor index, see {@link CalloutStyle#setAnchor(int)}
     */
    void setAnchorByIndex(int anchorIndex) {
        applyAnchor(CalloutPopupWindow$ANCHOR.fromIndex(anchorIndex));
    }

    /**
     * Only takes effect while floating. A fixed anchor taken from the style stays in place.
     */
    void setAnchor(CalloutPopupWindow$ANCHOR anchor) {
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
    void applyAnchor(CalloutPopupWindow$ANCHOR anchor) {
        this.anchor = anchor;
        if (anchor == CalloutPopupWindow$ANCHOR.FLOATING) {
            this.anchor = CalloutPopupWindow$ANCHOR.LOWER_MIDDLE;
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
        points = anchor.getPoints(bounds);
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
        if (anchor == CalloutPopupWindow$ANCHOR.UPPER_LEFT_CORNER) {
            // This corner is replaced by the tail, so the path starts at the tip instead of an
            // arc.
            path.moveTo(points[4], points[5]);
            appendTip(points, path);
        } else {
            // Each following arcTo joins the current point to its arc with a straight line, and
            // those lines form the sides.
            path.addArc(currentBounds, 180, 90);
        }
        if (anchor == CalloutPopupWindow$ANCHOR.UPPER_MIDDLE) {
            this.appendTip(points, path);
        }

        currentBounds.offsetTo(arrowBounds.right - r, arrowBounds.top);
        if (anchor == CalloutPopupWindow$ANCHOR.UPPER_RIGHT_CORNER) {
            this.appendTip(points, path);
        } else {
            path.arcTo(currentBounds, 270, 90);
        }
        if (anchor == CalloutPopupWindow$ANCHOR.RIGHT_MIDDLE) {
            this.appendTip(points, path);
        }

        currentBounds.offsetTo(arrowBounds.right - r,
                arrowBounds.bottom - r);
        if (anchor == CalloutPopupWindow$ANCHOR.LOWER_RIGHT_CORNER) {
            this.appendTip(points, path);
        } else {
            path.arcTo(currentBounds, 0, 90);
        }
        if (anchor == CalloutPopupWindow$ANCHOR.LOWER_MIDDLE) {
            this.appendTip(points, path);
        }

        currentBounds.offsetTo(arrowBounds.left, arrowBounds.bottom - r);
        if (anchor == CalloutPopupWindow$ANCHOR.LOWER_LEFT_CORNER) {
            this.appendTip(points, path);
        } else {
            path.arcTo(currentBounds, 90, 90);
        }
        if (anchor == CalloutPopupWindow$ANCHOR.LEFT_MIDDLE) {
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
