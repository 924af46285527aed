// Stand-in for the obfuscated achartengine copy bundled in the ArcGIS Android SDK
// (org.achartengine.internal, not served by any registry), with the short names the SDK's popup
// media charts call. Each name forwards to the public org.achartengine stand-in. Here: how one
// series or slice is painted (SimpleSeriesRenderer).
package org.achartengine.internal.renderer;

import org.achartengine.renderer.SimpleSeriesRenderer;

public class b extends SimpleSeriesRenderer {
    private static final long serialVersionUID = 1L;

    /** Fill colour. */
    public void b(int color) {
        setColor(color);
    }

    /** Second colour: the fill runs from the fill colour to this one. */
    public void a(int color) {
        setGradientStartColor(getColor());
        setGradientStopColor(color);
        setGradientEnabled(true);
    }
}
