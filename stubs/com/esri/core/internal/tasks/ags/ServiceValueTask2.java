// Stand-in for the ArcGIS runtime's com.esri.core.internal.tasks.ags.ServiceValueTask2: written from what the tree calls on it.
package com.esri.core.internal.tasks.ags;

public class ServiceValueTask2 {
}
