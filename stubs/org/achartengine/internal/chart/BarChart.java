// Stand-in for the obfuscated achartengine copy bundled in the ArcGIS Android SDK
// (org.achartengine.internal, not served by any registry), with the short names the SDK's popup
// media charts call. Each name forwards to the public org.achartengine stand-in. Here: the bar chart.
package org.achartengine.internal.chart;

import org.achartengine.chart.XYChart;
import org.achartengine.internal.model.g;
import org.achartengine.internal.renderer.XYMultipleSeriesRenderer;

public class BarChart extends k {
    private static final long serialVersionUID = 1L;

    public BarChart(g dataset, XYMultipleSeriesRenderer renderer, Type type) {
        super(dataset, renderer, bars(dataset, renderer));
    }

    /** Bars that keep the renderer's bar spacing (a share of the x step) free between them. */
    private static XYChart bars(g dataset, final XYMultipleSeriesRenderer renderer) {
        return new org.achartengine.chart.BarChart(dataset, renderer, org.achartengine.chart.BarChart.Type.DEFAULT) {
            private static final long serialVersionUID = 1L;

            @Override
            protected float getBarPadding() {
                return (float) (renderer.getBarSpacing() * mXPixelsPerUnit / 2);
            }
        };
    }

    /** The bar chart type. */
    public enum Type {
        DEFAULT
    }
}
