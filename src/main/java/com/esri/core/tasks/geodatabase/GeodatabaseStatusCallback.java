package com.esri.core.tasks.geodatabase;

import com.esri.core.internal.tasks.PollingHelper;

/**
 * Interface for a listener to be notified when a long running operation that
 * interacts with replicas and geodatabase editing has completed.
 */
public interface GeodatabaseStatusCallback extends PollingHelper.PollingStatusCallback<GeodatabaseStatusInfo>  {
	
	/**
	 * Called with updates to the status of a long running operation related to
	 * replicas and geodatabases.
	 * 
	 * @param status
	 */
	public void statusUpdated(GeodatabaseStatusInfo status);
}
