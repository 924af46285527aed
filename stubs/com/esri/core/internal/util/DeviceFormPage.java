// Stand-in for the ArcGIS runtime's com.esri.core.internal.util.DeviceFormPage: written from what the tree calls on it.
package com.esri.core.internal.util;

public class DeviceFormPage {
}
