// Stand-in for the ArcGIS runtime's com.esri.core.internal.tasks.geocode.LocatorGeocodeTask: written from what the tree calls on it.
package com.esri.core.internal.tasks.geocode;

public class LocatorGeocodeTask {
}
