// Stand-in for the ArcGIS runtime's com.esri.core.internal.tasks.ags.find.FindRequestParameters: written from what the tree calls on it.
package com.esri.core.internal.tasks.ags.find;

public class FindRequestParameters {
}
