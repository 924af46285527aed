package com.esri.android.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;

/**
 * Styling for callouts.
 *
 */
public class CalloutStyle {

    /**
     * Default for values that are not set.
     */
    static final int DEFAULT_VALUE = 0;

    /** The default corner curve in dp. */
    private static final int DEFAULT_CORNER_CURVE_DP = 5;

    /**
     * Held in pixels. The no-argument constructor leaves the dp default unconverted, so it is then
     * used as 5 pixels.
     */
    private int cornerCurve = DEFAULT_CORNER_CURVE_DP;

    private int titleTextColor = Color.BLACK;

    private int titleTextSize = 10;

    private int titleTextStyle = Typeface.NORMAL;

    private Typeface titleTypeface = Typeface.DEFAULT;

    private int backgroundColor = Color.WHITE;

    private int backgroundAlpha = 255;

    private int frameColor = Color.BLACK;

    private int baseAnchor = 5;

    /**
     * 0 means no maximum was set. The setters ignore non-positive values, so once set, a maximum
     * cannot be cleared back to 0.
     */
    private int maxWidth = DEFAULT_VALUE;

    private int maxHeight = DEFAULT_VALUE;

    private boolean floating = false;

    public CalloutStyle() {
        // empty
    }

    /**
     * Constructs a new instance with the default corner curve converted from dp to pixels.
     *
     * @param context provides the display density
     */
    public CalloutStyle(Context context) {
        cornerCurve = dpToPx(cornerCurve, context);
    }

    /** @see #setAnchor(int) */
    public CalloutStyle(final Context context, final AttributeSet attrs) {
        maxWidth = readDimensionAttribute(context, attrs, "maxWidthDp", "maxWidth", DEFAULT_VALUE);
        maxHeight = readDimensionAttribute(context, attrs, "maxHeightDp", "maxHeight",
                DEFAULT_VALUE);
        backgroundColor = readColorAttribute(context, attrs, "backgroundColor", Color.WHITE);
        backgroundAlpha = attrs.getAttributeIntValue(null, "backgroundAlpha", 255);
        frameColor = readColorAttribute(context, attrs, "frameColor", Color.BLACK);
        titleTextColor = readColorAttribute(context, attrs, "titleTextColor", Color.BLACK);
        titleTextSize = attrs.getAttributeIntValue(null, "titleTextSize", 10);
        titleTextStyle = attrs.getAttributeIntValue(null, "titleTextStyle", DEFAULT_VALUE);
        titleTypeface = Typeface.create(attrs.getAttributeValue(null, "titleTextTypeface"), Typeface.NORMAL);
        cornerCurve = readDimensionAttribute(context, attrs, "cornerCurveDp", "cornerCurve",
                DEFAULT_CORNER_CURVE_DP);
        // Goes through setAnchor so that a value of 8 sets floating instead of becoming the base
        // anchor.
        setAnchor(attrs.getAttributeIntValue(null, "anchor", 5));
    }

    /** Converts raw pixels to DIP (i.e. dp), rounded to the closest integer. */
    private int pxToDp(int pxValue, final Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        double dp = pxValue / scale;
        // Rounds half away from zero: 7 px at density 2.0 gives 3.5, which becomes 4. The sign is
        // taken after truncation, so results below 1 in magnitude become 0, for example 1 px at
        // density 2.0.
        return (int) (dp + Integer.signum((int) dp) * 0.5);
    }

    private int readColorAttribute(final Context context, final AttributeSet attrs, final String attrId,
                                          final int defaultValue) {
        // A resource reference is resolved through the resources. Otherwise the attribute is read
        // as a literal color int.
        int colorRes = attrs.getAttributeResourceValue(null, attrId, -1);
        return colorRes > -1 ? context.getResources().getColor(colorRes) :
                attrs.getAttributeIntValue(null, attrId, defaultValue);
    }

    private int readDimensionAttribute(final Context context, final AttributeSet attrs,
                                              final String dpAttrId, final String pxAttrId, final int defaultDpValue) {
        int dimensionPx;
        // the dp attribute is preferred over the pixel attribute
        final int dimensionDp = attrs.getAttributeIntValue(null, dpAttrId, -1);
        // The dp attribute counts only when positive. The pixel attribute counts when 0 or more.
        // Otherwise the default dp is converted: 5 dp at density 1.5 gives 7.5, which becomes 8
        // px.
        if (dimensionDp > 0) {
            dimensionPx = dpToPx(dimensionDp, context);
        } else {
            dimensionPx = attrs.getAttributeIntValue(null, pxAttrId, -1);
            if (dimensionPx < 0) {
                dimensionPx = dpToPx(defaultDpValue, context);
            }
        }
        return dimensionPx;
    }

    /** Converts dp to raw pixels, rounded to the closest integer. */
    private int dpToPx(int dpValue, final Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        double px = dpValue * scale;
        // Same rounding as pxToDp: 5 dp at density 1.5 is 7.5, which becomes 8.
        return (int) (px + Integer.signum((int) px) * 0.5);
    }

    /** See {@link #setAnchor(int)}. */
    int getBaseAnchor() {
        return baseAnchor;
    }

    void setBaseAnchor(final int baseAnchor) {
        this.baseAnchor = baseAnchor;
    }

    /**
     * See {@link #setAnchor(int)}. Returns 8 if the anchor is floating, otherwise the base
     * anchor.
     *
     * @see #setAnchor(int)
     */
    public int getAnchor() {
        // 8 marks floating. The base anchor is kept meanwhile, so leaving floating restores it.
        return floating ? 8 : baseAnchor;
    }

    public int getBackgroundAlpha() {
        return backgroundAlpha;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Returns the corner curve in pixels.
     *
     * @see #getCornerCurveDp(Context)
     */
    public int getCornerCurve() {
        return cornerCurve;
    }

    /**
     * Converts the current corner curve to dp.
     *
     * @see #setCornerCurveDp(int, Context)
     */
    public int getCornerCurveDp(final Context context) {
        return pxToDp(cornerCurve, context);
    }

    public int getFrameColor() {
        return frameColor;
    }

    /**
     * Returns the maximum height in pixels.
     *
     * @see #getMaxHeightDp(Context)
     */
    public int getMaxHeight() {
        return maxHeight;
    }

    /**
     * Returns the maximum height as measured in dp, rounded to the closest integer.
     *
     * @see #getMaxHeight()
     */
    public int getMaxHeightDp(final Context context) {
        return pxToDp(maxHeight, context);
    }

    /**
     * Returns the maximum width in pixels.
     *
     * @see #getMaxWidthDp(Context)
     */
    public int getMaxWidth() {
        return maxWidth;
    }

    /**
     * Returns the maximum width as measured in dp, rounded to the closest integer.
     *
     * @see #getMaxWidth()
     */
    public int getMaxWidthDp(final Context context) {
        return pxToDp(maxWidth, context);
    }

    @Deprecated
    public int getTitleTextColor() {
        return titleTextColor;
    }

    @Deprecated
    public int getTitleTextSize() {
        return titleTextSize;
    }

    @Deprecated
    public int getTitleTextStyle() {
        return titleTextStyle;
    }

    @Deprecated
    public Typeface getTitleTextTypeFace() {
        return titleTypeface;
    }

    /**
     * Sets the callout anchor by index. A value of 8 makes the callout float and keeps the
     * base anchor; any other value becomes the base anchor (see {@link #getBaseAnchor()}).
     * The default is 5, or the "anchor" attribute when created from an {@link AttributeSet}.
     */
    public void setAnchor(final int anchorValue) {
        // Passing the current base anchor while floating still clears floating. Passing 8 is
        // ignored when the base anchor is already 8, as setBaseAnchor allows.
        if (baseAnchor != anchorValue || (anchorValue != 8 && floating)) {
            if (anchorValue == 8) {
                floating = true;
            } else {
                floating = false;
                baseAnchor = anchorValue;
            }
        }
    }

    public void setBackgroundAlpha(int alpha) {
        this.backgroundAlpha = alpha;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Sets the corner curve using the value in pixels.
     *
     * @see #setCornerCurveDp(int, Context)
     */
    public void setCornerCurve(int cornerCurve) {
        this.cornerCurve = cornerCurve;
    }

    /**
     * Sets the corner curve in dp, converted to pixels with the device density.
     *
     * @param cornerCurveDp the radius of the curve in dp
     */
    public void setCornerCurveDp(int cornerCurveDp, final Context context) {
        // Unlike the maximum sizes, any value is accepted here, including 0 and negatives.
        this.cornerCurve = dpToPx(cornerCurveDp, context);
    }

    public void setFrameColor(int frameColor) {
        this.frameColor = frameColor;
    }

    /**
     * Sets the maximum height in pixels; values that are not positive are ignored.
     *
     * @param heightPixels the height in raw pixels
     * @see #setMaxHeightDp(int, Context)
     */
    public void setMaxHeight(int heightPixels) {
        // A non-positive height leaves the previous value unchanged.
        if (heightPixels > 0) {
            this.maxHeight = heightPixels;
        }
    }

    /**
     * @param heightDp the height in dp, which translates into a hardware pixel dimension based on
     *                 the device's density
     * @see #getMaxHeight()
     */
    public void setMaxHeightDp(int heightDp, final Context context) {
        if (heightDp > 0) {
            this.maxHeight = dpToPx(heightDp, context);
        }
    }

    /**
     * Sets the maximum width in pixels; values that are not positive are ignored.
     *
     * @param widthPixels must be set to a positive value
     * @see #setMaxWidthDp(int, Context)
     */
    public void setMaxWidth(int widthPixels) {
        if (widthPixels > 0) {
            this.maxWidth = widthPixels;
        }
    }

    /**
     * @param widthDp the width in dp, which translates into a hardware pixel dimension based on the
     *                device's density
     * @see #getMaxWidth()
     */
    public void setMaxWidthDp(int widthDp, final Context context) {
        if (widthDp > 0) {
            this.maxWidth = dpToPx(widthDp, context);
        }
    }

    @Deprecated
    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    @Deprecated
    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    @Deprecated
    public void setTitleTextStyle(int titleTextStyle) {
        this.titleTextStyle = titleTextStyle;
    }

    @Deprecated
    public void setTitleTextTypeFace(Typeface titleTextTypeFace) {
        this.titleTypeface = titleTextTypeFace;
    }
}
