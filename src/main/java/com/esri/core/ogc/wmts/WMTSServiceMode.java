package com.esri.core.ogc.wmts;

/**
 * Enum for the possible WMTS Service modes.
 */
public enum WMTSServiceMode {
    /**
     * Specifies the REST Service Mode constant.
     */
    REST, 
    /**
     * Specifies the KVP Service Mode constant.
     */
    KVP
};
