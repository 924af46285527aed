// Stand-in for achartengine's SimpleSeriesRenderer (org.achartengine, not served by any registry):
// how one series or one pie slice is painted.
package org.achartengine.renderer;

import android.graphics.Color;

import java.io.Serializable;
import java.text.NumberFormat;

public class SimpleSeriesRenderer implements Serializable {
    private static final long serialVersionUID = 1L;
    private int mColor = Color.BLUE;
    private boolean mGradientEnabled = false;
    private int mGradientStartColor;
    private int mGradientStopColor;
    private boolean mHighlighted;
    private NumberFormat mChartValuesFormat;

    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public boolean isGradientEnabled() {
        return mGradientEnabled;
    }

    public void setGradientEnabled(boolean enabled) {
        mGradientEnabled = enabled;
    }

    public void setGradientStartColor(int color) {
        mGradientStartColor = color;
    }

    public void setGradientStopColor(int color) {
        mGradientStopColor = color;
    }

    public int getGradientStartColor() {
        return mGradientStartColor;
    }

    public int getGradientStopColor() {
        return mGradientStopColor;
    }

    public boolean isHighlighted() {
        return mHighlighted;
    }

    public void setHighlighted(boolean highlighted) {
        mHighlighted = highlighted;
    }

    /** Format of the values drawn beside the chart; null means the plain number. */
    public NumberFormat getChartValuesFormat() {
        return mChartValuesFormat;
    }
}
