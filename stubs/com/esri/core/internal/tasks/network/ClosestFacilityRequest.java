// Stand-in for the ArcGIS runtime's com.esri.core.internal.tasks.network.ClosestFacilityRequest: written from what the tree calls on it.
package com.esri.core.internal.tasks.network;

public class ClosestFacilityRequest {
}
