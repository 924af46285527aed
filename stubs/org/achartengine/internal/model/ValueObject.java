// Stand-in for the obfuscated achartengine copy bundled in the ArcGIS Android SDK
// (org.achartengine.internal, not served by any registry), with the short names the SDK's popup
// media charts call. Each name forwards to the public org.achartengine stand-in. Here: what a tap on
// a chart hit.
package org.achartengine.internal.model;

public class ValueObject {
}
