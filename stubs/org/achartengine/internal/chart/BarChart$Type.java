// Stand-in for the obfuscated achartengine copy bundled in the ArcGIS Android SDK
// (org.achartengine.internal, not served by any registry), with the short names the SDK's popup
// media charts call. Each name forwards to the public org.achartengine stand-in. Here: the bar
// chart type.
package org.achartengine.internal.chart;

public enum BarChart$Type {
    DEFAULT
}
