// Stand-in for the obfuscated achartengine copy bundled in the ArcGIS Android SDK
// (org.achartengine.internal, not served by any registry), with the short names the SDK's popup
// media charts call. Each name forwards to the public org.achartengine stand-in. Here: the
// orientation of a bar or line chart; VERTICAL turns the chart a quarter turn so bars run across.
package org.achartengine.internal.renderer;

public enum XYMultipleSeriesRenderer$Orientation {
    HORIZONTAL, VERTICAL
}
