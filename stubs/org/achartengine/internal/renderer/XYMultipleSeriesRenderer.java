// Stand-in for the obfuscated achartengine copy bundled in the ArcGIS Android SDK
// (org.achartengine.internal, not served by any registry), with the short names the SDK's popup
// media charts call. Each name forwards to the public org.achartengine stand-in. Here: the renderer of
// a bar or line chart.
package org.achartengine.internal.renderer;

import android.graphics.Paint.Align;

import org.achartengine.renderer.SimpleSeriesRenderer;

public class XYMultipleSeriesRenderer extends org.achartengine.renderer.XYMultipleSeriesRenderer {
    private static final long serialVersionUID = 1L;
    private Orientation mOrientation = Orientation.HORIZONTAL;
    private double mBarSpacing = 0;

    public Orientation getOrientation() {
        return mOrientation;
    }

    public void a(Orientation orientation) {
        mOrientation = orientation;
    }

    /** Share of a bar's width left free beside it. */
    public double getBarSpacing() {
        return mBarSpacing;
    }

    public void e(double spacing) {
        mBarSpacing = spacing;
    }

    /** Turns panning on or off. */
    public void i(boolean enabled) {
        setPanEnabled(enabled);
    }

    /** Shows or hides the legend. */
    public void f(boolean show) {
        setShowLegend(show);
    }

    /** Margins: top, left, bottom, right. */
    public void a(int[] margins) {
        setMargins(margins);
    }

    public void a(Align align) {
        setXLabelsAlign(align);
    }

    public void b(Align align) {
        setYLabelsAlign(align);
    }

    /** Text label on the X axis at x. */
    public void a(double x, String text) {
        addXTextLabel(x, text);
    }

    public void a(double min) {
        setXAxisMin(min);
    }

    public void b(double max) {
        setXAxisMax(max);
    }

    public void c(double min) {
        setYAxisMin(min);
    }

    public void d(double max) {
        setYAxisMax(max);
    }

    /** Number of numeric X labels; 0 leaves only the text labels. */
    public void f(int count) {
        setXLabels(count);
    }

    /** Number of Y labels. */
    public void g(int count) {
        setYLabels(count);
    }

    public void j(float size) {
        setPointSize(size);
    }

    /** Labels text size. */
    public void a(float size) {
        setLabelsTextSize(size);
    }

    /** Axis title text size. */
    public void e(float size) {
        setAxisTitleTextSize(size);
    }

    /** Font family and style of the chart texts. */
    public void a(android.graphics.Typeface typeface, int style) {
        setTextTypeface(typeface, style);
    }

    /** Axes colour. */
    public void c(int color) {
        setAxesColor(color);
    }

    /** Labels colour. */
    public void d(int color) {
        setLabelsColor(color);
    }

    /** Colour around the plot area. */
    public void h(int color) {
        setMarginsColor(color);
    }

    public void a(SimpleSeriesRenderer renderer) {
        addSeriesRenderer(renderer);
    }

    /** The orientation of a bar or line chart; VERTICAL turns the chart a quarter turn so bars run across. */
    public enum Orientation {
        HORIZONTAL, VERTICAL
    }
}
