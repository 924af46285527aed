package com.esri.core.geodatabase;

/**
 * Lifecycle state of a service table: uninitialized, initialized or errored.
 */
public enum GeodatabaseFeatureServiceTable$Status
{
UNINITIALIZED, INITIALIZED, ERRORED;

}
