package com.esri.core.geodatabase;

/**
 * How a service table requests features and whether it caches them.
 */
public enum GeodatabaseFeatureServiceTable$FeatureRequestMode
{
UNDEFINED, MANUAL_CACHE, ON_INTERACTION_CACHE, ON_INTERACTION_NO_CACHE;

}
