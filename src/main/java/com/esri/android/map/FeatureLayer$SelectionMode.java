package com.esri.android.map;

/**
 * How a selection query's result is applied to the existing selection.
 */
public enum FeatureLayer$SelectionMode {

    /** The newly selected features are added to the existing selection. */
    ADD,

    /** The newly selected features are an entirely new selection. */
    NEW,

    /** The newly selected features are removed from the existing selection. */
    SUBTRACT
}
