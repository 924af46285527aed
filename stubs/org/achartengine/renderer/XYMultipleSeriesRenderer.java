// Stand-in for achartengine's XYMultipleSeriesRenderer (org.achartengine, not served by any
// registry): axis ranges, label counts and styling, and per-axis pan and zoom of a line or bar
// chart. An axis bound that was never set is taken from the data.
package org.achartengine.renderer;

import android.graphics.Paint.Align;

import java.util.Map;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer extends DefaultRenderer {
    private static final long serialVersionUID = 1L;
    private String mYTitle = "";
    private int mXLabels = 5;
    private int mYLabels = 5;
    private float mXLabelsAngle;
    private Align mXLabelsAlign = Align.CENTER;
    private Align mYLabelsAlign = Align.CENTER;
    private final Map<Double, String> mXTextLabels = new TreeMap<Double, String>();
    private float mYLabelsPadding;
    private float mAxisTitleTextSize = 12;
    private float mPointSize = 3;
    private double mMinX = Double.MAX_VALUE;
    private double mMaxX = -Double.MAX_VALUE;
    private double mMinY = Double.MAX_VALUE;
    private double mMaxY = -Double.MAX_VALUE;
    private boolean mPanXEnabled = true;
    private boolean mPanYEnabled = true;
    private boolean mZoomXEnabled = true;
    private boolean mZoomYEnabled = true;

    public XYMultipleSeriesRenderer() {
    }

    /** scaleNumber: how many Y scales the chart has; this replacement draws every series on one. */
    public XYMultipleSeriesRenderer(int scaleNumber) {
    }

    public String getYTitle() {
        return mYTitle;
    }

    public int getXLabels() {
        return mXLabels;
    }

    /** About how many labels the X axis shows; the step is rounded to 1, 2 or 5 times a power of ten. */
    public void setXLabels(int xLabels) {
        mXLabels = xLabels;
    }

    public int getYLabels() {
        return mYLabels;
    }

    public void setYLabels(int yLabels) {
        mYLabels = yLabels;
    }

    public float getXLabelsAngle() {
        return mXLabelsAngle;
    }

    public void setXLabelsAngle(float angle) {
        mXLabelsAngle = angle;
    }

    public Align getXLabelsAlign() {
        return mXLabelsAlign;
    }

    public void setXLabelsAlign(Align align) {
        mXLabelsAlign = align;
    }

    /** Text shown on the X axis at position x, besides the numeric labels. */
    public void addXTextLabel(double x, String text) {
        mXTextLabels.put(x, text);
    }

    public Map<Double, String> getXTextLabels() {
        return mXTextLabels;
    }

    public Align getYLabelsAlign() {
        return mYLabelsAlign;
    }

    public void setYLabelsAlign(Align align) {
        mYLabelsAlign = align;
    }

    public float getYLabelsPadding() {
        return mYLabelsPadding;
    }

    public void setYLabelsPadding(float padding) {
        mYLabelsPadding = padding;
    }

    public float getAxisTitleTextSize() {
        return mAxisTitleTextSize;
    }

    public void setAxisTitleTextSize(float size) {
        mAxisTitleTextSize = size;
    }

    public float getPointSize() {
        return mPointSize;
    }

    public void setPointSize(float size) {
        mPointSize = size;
    }

    public double getXAxisMin() {
        return mMinX;
    }

    public void setXAxisMin(double min) {
        mMinX = min;
    }

    public boolean isMinXSet() {
        return mMinX != Double.MAX_VALUE;
    }

    public double getXAxisMax() {
        return mMaxX;
    }

    public void setXAxisMax(double max) {
        mMaxX = max;
    }

    public boolean isMaxXSet() {
        return mMaxX != -Double.MAX_VALUE;
    }

    public double getYAxisMin() {
        return mMinY;
    }

    public void setYAxisMin(double min) {
        mMinY = min;
    }

    public boolean isMinYSet() {
        return mMinY != Double.MAX_VALUE;
    }

    public double getYAxisMax() {
        return mMaxY;
    }

    public void setYAxisMax(double max) {
        mMaxY = max;
    }

    public boolean isMaxYSet() {
        return mMaxY != -Double.MAX_VALUE;
    }

    public boolean isPanXEnabled() {
        return mPanXEnabled;
    }

    public boolean isPanYEnabled() {
        return mPanYEnabled;
    }

    public void setPanEnabled(boolean enabledX, boolean enabledY) {
        mPanXEnabled = enabledX;
        mPanYEnabled = enabledY;
    }

    public boolean isZoomXEnabled() {
        return mZoomXEnabled;
    }

    public boolean isZoomYEnabled() {
        return mZoomYEnabled;
    }

    public void setZoomEnabled(boolean enabledX, boolean enabledY) {
        mZoomXEnabled = enabledX;
        mZoomYEnabled = enabledY;
    }
}
