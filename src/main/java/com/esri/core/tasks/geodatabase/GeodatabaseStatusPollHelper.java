/*
 * Adapts geodatabase status polling to the generic polling helper: it fetches status from a url,
 * reads the status value, wraps exceptions as an EXCEPTION status and decides when polling stops.
 */
package com.esri.core.tasks.geodatabase;

import com.esri.core.internal.tasks.PollingHelper;
import com.esri.core.internal.tasks.geodatabase.GeodatabaseStatusTask;
import com.esri.core.io.UserCredentials;
import com.esri.core.tasks.geodatabase.GeodatabaseStatusInfo.Status;

final class GeodatabaseStatusPollHelper implements PollingHelper.StatusCallback<GeodatabaseStatusInfo, Status> {

	@Override
	public GeodatabaseStatusInfo determineFailedStatus(Exception e) {
		return new GeodatabaseStatusInfo(e);
	}

	@Override
	public Status getStatus(GeodatabaseStatusInfo status) {
		return status.getStatus();
	}

	@Override
	public GeodatabaseStatusInfo getStatusObject(String url, UserCredentials credentials) {
		GeodatabaseStatusInfo info;
		if (url != null) {
			GeodatabaseStatusTask task = new GeodatabaseStatusTask(url, credentials);
			info = task.fetchStatus();
		} else {
			// A null url gives a FAILED status with an error, so polling ends without a request.
			info = new GeodatabaseStatusInfo(url);
		}
		return info;
	}

	@Override
	public boolean isComplete(Status status) {
		// Failure statuses also end polling, so callers must check which status they got.
		return Status.COMPLETED.equals(status) || Status.COMPLETED_WITH_ERRORS.equals(status)
				|| Status.FAILED.equals(status) || Status.EXCEPTION.equals(status);
	}
}
