// Stand-in for the ArcGIS runtime's com.esri.core.internal.catalog.SortOrder: written from what the tree calls on it.
package com.esri.core.internal.catalog;

public enum SortOrder {
}
