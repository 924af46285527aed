package com.esri.android.map.ags;

/**
 * Feature loading mode. SNAPSHOT is the default in Options.
 */
public enum ArcGISFeatureLayer$MODE {
    SNAPSHOT,
    ONDEMAND,
    SELECTION;

    private ArcGISFeatureLayer$MODE() {
    }
}
