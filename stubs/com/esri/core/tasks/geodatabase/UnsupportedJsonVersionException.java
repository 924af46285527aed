// Stand-in for the ArcGIS runtime's com.esri.core.tasks.geodatabase.UnsupportedJsonVersionException: written from what the tree calls on it.
package com.esri.core.tasks.geodatabase;

public class UnsupportedJsonVersionException extends Exception {
}
