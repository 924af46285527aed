// Stand-in for the obfuscated achartengine copy bundled in the ArcGIS Android SDK
// (org.achartengine.internal, not served by any registry), with the short names the SDK's popup
// media charts call. Each name forwards to the public org.achartengine stand-in. Here: named values
// (CategorySeries).
package org.achartengine.internal.model;

import org.achartengine.model.CategorySeries;

public class a_2 extends CategorySeries {
    private static final long serialVersionUID = 1L;

    public a_2(String title) {
        super(title);
    }

    /** Adds a value named by its position. */
    public void a(double value) {
        add(String.valueOf(getItemCount()), value);
    }

    public void a(String category, double value) {
        add(category, value);
    }

    public int c() {
        return getItemCount();
    }

    public double b(int index) {
        return getValue(index);
    }

    /** The values as one series at x = 1, 2, ... under this title. */
    public h d() {
        h series = new h(getTitle());
        for (int i = 0; i < getItemCount(); i++) {
            series.a(i + 1, getValue(i));
        }
        return series;
    }
}
