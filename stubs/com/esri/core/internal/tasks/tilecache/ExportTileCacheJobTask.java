// Stand-in for the ArcGIS runtime's com.esri.core.internal.tasks.tilecache.ExportTileCacheJobTask: written from what the tree calls on it.
package com.esri.core.internal.tasks.tilecache;

public class ExportTileCacheJobTask {
}
