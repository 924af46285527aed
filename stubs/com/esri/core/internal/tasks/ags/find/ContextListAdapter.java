// Stand-in for the ArcGIS runtime's com.esri.core.internal.tasks.ags.find.ContextListAdapter: written from what the tree calls on it.
package com.esri.core.internal.tasks.ags.find;

public class ContextListAdapter {
}
