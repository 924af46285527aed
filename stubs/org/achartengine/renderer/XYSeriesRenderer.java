// Stand-in for achartengine's XYSeriesRenderer (org.achartengine, not served by any registry): line
// width and point markers of one line series.
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer extends SimpleSeriesRenderer {
    private static final long serialVersionUID = 1L;
    private float mLineWidth = 1;
    private PointStyle mPointStyle;
    private boolean mFillPoints;
    private float mAnnotationsTextSize = 10;

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    /** Marker drawn on each point; null draws none. */
    public PointStyle getPointStyle() {
        return mPointStyle;
    }

    public void setPointStyle(PointStyle style) {
        mPointStyle = style;
    }

    public boolean isFillPoints() {
        return mFillPoints;
    }

    public void setFillPoints(boolean fill) {
        mFillPoints = fill;
    }

    public void setAnnotationsTextSize(float size) {
        mAnnotationsTextSize = size;
    }
}
