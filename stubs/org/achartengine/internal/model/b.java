// Stand-in for the obfuscated achartengine copy bundled in the ArcGIS Android SDK
// (org.achartengine.internal, not served by any registry), with the short names the SDK's popup
// media charts call. Each name forwards to the public org.achartengine stand-in. Here: a tapped value
// with its name and its share of the whole (NaN when the chart has no whole).
package org.achartengine.internal.model;

public class b extends ValueObject {
    private final String mName;
    private final double mValue;
    private final double mShare;

    public b(String name, double value, double share) {
        mName = name;
        mValue = value;
        mShare = share;
    }

    public String a() {
        return mName;
    }

    public double b() {
        return mValue;
    }

    public double c() {
        return mShare;
    }
}
