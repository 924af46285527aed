package com.esri.android.map.ags;

/**
 * How a query result combines with the current selection. It is passed to applySelection.
 */
public enum ArcGISFeatureLayer$SELECTION_METHOD {
    ADD,
    NEW,
    SUBTRACT;

    private ArcGISFeatureLayer$SELECTION_METHOD() {
    }
}
