// Stand-in for the obfuscated achartengine copy bundled in the ArcGIS Android SDK
// (org.achartengine.internal, not served by any registry), with the short names the SDK's popup
// media charts call. Each name forwards to the public org.achartengine stand-in. Here: the base of
// every chart (AbstractChart).
package org.achartengine.internal.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.chart.AbstractChart;

public abstract class a_2 extends AbstractChart {
    private static final long serialVersionUID = 1L;

    /** Paints the chart into the rectangle x, y, width, height. */
    public void a(Canvas canvas, int x, int y, int width, int height, Paint paint) {
        draw(canvas, x, y, width, height, paint);
    }
}
