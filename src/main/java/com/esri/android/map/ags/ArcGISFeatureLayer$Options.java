package com.esri.android.map.ags;

/**
 * Layer options. Defaults are SNAPSHOT mode, zero offset, and null outFields, meaning no field
 * list is given.
 */
public class ArcGISFeatureLayer$Options {
    public ArcGISFeatureLayer$MODE mode;
    public double maxAllowableOffset;
    public String[] outFields;

    public ArcGISFeatureLayer$Options() {
        this.mode = ArcGISFeatureLayer$MODE.SNAPSHOT;
        this.maxAllowableOffset = 0.0D;
        this.outFields = null;
    }
}
