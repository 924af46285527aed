// Stand-in for the obfuscated achartengine copy bundled in the ArcGIS Android SDK
// (org.achartengine.internal, not served by any registry), with the short names the SDK's popup
// media charts call. Each name forwards to the public org.achartengine stand-in. Here: the renderer of
// a pie chart (DefaultRenderer).
package org.achartengine.internal.renderer;

import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

public class a_2 extends DefaultRenderer {
    private static final long serialVersionUID = 1L;

    /** Labels text size. */
    public void a(float size) {
        setLabelsTextSize(size);
    }

    /** Font family and style of the chart texts. */
    public void a(android.graphics.Typeface typeface, int style) {
        setTextTypeface(typeface, style);
    }

    /** Labels colour. */
    public void d(int color) {
        setLabelsColor(color);
    }

    /** Margins: top, left, bottom, right. */
    public void a(int[] margins) {
        setMargins(margins);
    }

    /** Shows or hides the legend. */
    public void f(boolean show) {
        setShowLegend(show);
    }

    /** Number of slice renderers. */
    public int a() {
        return getSeriesRendererCount();
    }

    public SimpleSeriesRenderer a(int index) {
        return getSeriesRendererAt(index);
    }

    public void b(SimpleSeriesRenderer renderer) {
        removeSeriesRenderer(renderer);
    }

    public void a(SimpleSeriesRenderer renderer) {
        addSeriesRenderer(renderer);
    }
}
