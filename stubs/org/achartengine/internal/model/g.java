// Stand-in for the obfuscated achartengine copy bundled in the ArcGIS Android SDK
// (org.achartengine.internal, not served by any registry), with the short names the SDK's popup
// media charts call. Each name forwards to the public org.achartengine stand-in. Here: the series of
// a bar or line chart (XYMultipleSeriesDataset).
package org.achartengine.internal.model;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;

public class g extends XYMultipleSeriesDataset {
    private static final long serialVersionUID = 1L;

    public void a(XYSeries series) {
        addSeries(series);
    }
}
