// Stand-in for the obfuscated achartengine copy bundled in the ArcGIS Android SDK
// (org.achartengine.internal, not served by any registry), with the short names the SDK's popup
// media charts call. Each name forwards to the public org.achartengine stand-in. Here: how one line
// series is painted (XYSeriesRenderer).
package org.achartengine.internal.renderer;

import org.achartengine.internal.chart.PointStyle;
import org.achartengine.renderer.XYSeriesRenderer;

public class c extends XYSeriesRenderer {
    private static final long serialVersionUID = 1L;

    public void b(boolean fillPoints) {
        setFillPoints(fillPoints);
    }

    public void b(int color) {
        setColor(color);
    }

    public void a(PointStyle style) {
        setPointStyle(org.achartengine.chart.PointStyle.valueOf(style.name()));
    }
}
