// Stand-in for achartengine's DefaultRenderer (org.achartengine, not served by any registry): the
// settings shared by every chart type (title, labels, legend, colours, margins, touch) and the
// series renderers in series order.
package org.achartengine.renderer;

import android.graphics.Color;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DefaultRenderer implements Serializable {
    private static final long serialVersionUID = 1L;
    private String mChartTitle = "";
    private float mChartTitleTextSize = 15;
    private float mLabelsTextSize = 10;
    private int mLabelsColor = Color.LTGRAY;
    private float mLegendTextSize = 12;
    private int mLegendHeight = 0;
    /** Top, left, bottom, right, in pixels. */
    private int[] mMargins = new int[] {20, 30, 10, 20};
    private final List<SimpleSeriesRenderer> mRenderers = new ArrayList<SimpleSeriesRenderer>();
    /**
     * This stub has no setter for mStartAngle, so it stays 0, while achartengine's setStartAngle
     * changes it.
     */
    private float mStartAngle = 0;
    private boolean mPanEnabled = true;
    private boolean mZoomEnabled = true;
    /**
     * mShowLabels, mAntialiasing, mDisplayValues and mFitLegend have no setters in this stub and
     * keep these values, while achartengine offers setShowLabels, setAntialiasing,
     * setDisplayValues and setFitLegend.
     */
    private boolean mShowLabels = true;
    private boolean mShowLegend = true;
    private boolean mShowGrid = false;
    private boolean mAntialiasing = true;
    private boolean mDisplayValues = false;
    private boolean mFitLegend = false;
    private boolean mApplyBackgroundColor;
    private int mBackgroundColor = Color.BLACK;
    private int mMarginsColor = Color.TRANSPARENT;
    private int mAxesColor = Color.LTGRAY;
    private float mScale = 1;
    /** Not serialised: a renderer handed on in a Bundle draws with the default font. */
    private transient android.graphics.Typeface mTextTypeface;

    public String getChartTitle() {
        return mChartTitle;
    }

    public void setChartTitle(String title) {
        mChartTitle = title;
    }

    public float getChartTitleTextSize() {
        return mChartTitleTextSize;
    }

    public void setChartTitleTextSize(float size) {
        mChartTitleTextSize = size;
    }

    public float getLabelsTextSize() {
        return mLabelsTextSize;
    }

    public void setLabelsTextSize(float size) {
        mLabelsTextSize = size;
    }

    public int getLabelsColor() {
        return mLabelsColor;
    }

    public void setLabelsColor(int color) {
        mLabelsColor = color;
    }

    public float getLegendTextSize() {
        return mLegendTextSize;
    }

    public void setLegendTextSize(float size) {
        mLegendTextSize = size;
    }

    public int getLegendHeight() {
        return mLegendHeight;
    }

    public void setLegendHeight(int height) {
        mLegendHeight = height;
    }

    public int[] getMargins() {
        return mMargins;
    }

    public void setMargins(int[] margins) {
        mMargins = margins;
    }

    public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
        mRenderers.add(renderer);
    }

    public void removeSeriesRenderer(SimpleSeriesRenderer renderer) {
        mRenderers.remove(renderer);
    }

    public SimpleSeriesRenderer getSeriesRendererAt(int index) {
        return mRenderers.get(index);
    }

    public int getSeriesRendererCount() {
        return mRenderers.size();
    }

    public SimpleSeriesRenderer[] getSeriesRenderers() {
        return mRenderers.toArray(new SimpleSeriesRenderer[mRenderers.size()]);
    }

    /** Angle in degrees, clockwise from three o'clock, where the first pie slice starts. */
    public float getStartAngle() {
        return mStartAngle;
    }

    public boolean isPanEnabled() {
        return mPanEnabled;
    }

    public void setPanEnabled(boolean enabled) {
        mPanEnabled = enabled;
    }

    public boolean isZoomEnabled() {
        return mZoomEnabled;
    }

    public void setZoomEnabled(boolean enabled) {
        mZoomEnabled = enabled;
    }

    public boolean isShowLabels() {
        return mShowLabels;
    }

    public boolean isShowLegend() {
        return mShowLegend;
    }

    public void setShowLegend(boolean showLegend) {
        mShowLegend = showLegend;
    }

    public boolean isShowGrid() {
        return mShowGrid;
    }

    public void setShowGrid(boolean showGrid) {
        mShowGrid = showGrid;
    }

    public boolean isAntialiasing() {
        return mAntialiasing;
    }

    public boolean isDisplayValues() {
        return mDisplayValues;
    }

    public boolean isFitLegend() {
        return mFitLegend;
    }

    public boolean isApplyBackgroundColor() {
        return mApplyBackgroundColor;
    }

    public void setApplyBackgroundColor(boolean apply) {
        mApplyBackgroundColor = apply;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
    }

    public int getMarginsColor() {
        return mMarginsColor;
    }

    public void setMarginsColor(int color) {
        mMarginsColor = color;
    }

    public int getAxesColor() {
        return mAxesColor;
    }

    public void setAxesColor(int color) {
        mAxesColor = color;
    }

    /** Font and Typeface style of every text of the chart. */
    public void setTextTypeface(android.graphics.Typeface typeface, int style) {
        mTextTypeface = android.graphics.Typeface.create(typeface, style);
    }

    /** Null means the default font. */
    public android.graphics.Typeface getTextTypeface() {
        return mTextTypeface;
    }

    /** Zoom factor of a round chart; pinching changes it. */
    public float getScale() {
        return mScale;
    }

    public void setScale(float scale) {
        mScale = scale;
    }
}
