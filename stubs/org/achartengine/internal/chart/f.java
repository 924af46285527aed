// Stand-in for the obfuscated achartengine copy bundled in the ArcGIS Android SDK
// (org.achartengine.internal, not served by any registry), with the short names the SDK's popup
// media charts call. Each name forwards to the public org.achartengine stand-in. Here: the line chart.
package org.achartengine.internal.chart;

import org.achartengine.chart.LineChart;
import org.achartengine.internal.model.g;
import org.achartengine.internal.renderer.XYMultipleSeriesRenderer;

public class f extends k {
    private static final long serialVersionUID = 1L;

    public f(g dataset, XYMultipleSeriesRenderer renderer) {
        super(dataset, renderer, new LineChart(dataset, renderer));
    }
}
