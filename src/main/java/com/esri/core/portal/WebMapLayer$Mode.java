package com.esri.core.portal;

/**
   * Indicates the mode of a layer.
   */
public enum WebMapLayer$Mode {
    /**
     * From the integer "mode": 0 is SNAPSHOT, 1 ONDEMAND, any other value SELECTION.
     */
    SNAPSHOT, ONDEMAND, SELECTION;

}
