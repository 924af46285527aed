// Stand-in for the obfuscated achartengine copy bundled in the ArcGIS Android SDK
// (org.achartengine.internal, not served by any registry), with the short names the SDK's popup
// media charts call. Each name forwards to the public org.achartengine stand-in. Here: one series of
// (x, y) points (XYSeries).
package org.achartengine.internal.model;

import org.achartengine.model.XYSeries;

public class h extends XYSeries {
    private static final long serialVersionUID = 1L;

    public h(String title) {
        super(title);
    }

    public void a(double x, double y) {
        add(x, y);
    }
}
