// Stand-in for the ArcGIS runtime's com.esri.core.tasks.geodatabase.UnRegisterReplicaTask: written from what the tree calls on it.
package com.esri.core.tasks.geodatabase;

public class UnRegisterReplicaTask {
}
