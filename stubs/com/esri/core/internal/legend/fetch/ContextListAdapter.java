// Stand-in for the ArcGIS runtime's com.esri.core.internal.legend.fetch.ContextListAdapter: written from what the tree calls on it.
package com.esri.core.internal.legend.fetch;

public class ContextListAdapter {
}
