package com.esri.core.portal;

/**
   * Indicates the types of layers.
   */
public enum WebMapLayer$Type {
    /**
     * Unrecognised type strings map to ARCGIS, also the default.
     */
    ARCGIS, OPEN_STREET_MAP, BING_MAPS_AERIAL, BING_MAPS_ROAD, BING_MAPS_AERIAL_WITH_LABELS, CSV, WMS, KML, FEATURE_COLLECTION, WMTS;

}
