package com.esri.core.internal.tasks;

import com.esri.core.io.EsriServiceException;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;

import java.io.EOFException;

import org.codehaus.jackson.map.JsonMappingException;

/**
 * Polls a status URL until the converter reports completion, a failure ends polling, or the thread
 * is interrupted. The final status object is returned.
 */
public class PollingHelper<T, U> {

	/**
	 * A service error is retried for up to 600000 ms, which is 10 minutes, counted from the first
	 * error in a row.
	 */
	private static final int ERROR_RETRY_WINDOW_MS = 600000;
	private PollingStatusCallback<T> statusListener;
	private CallbackListener<?> completionListener;

	public T poll(long pollRateMS, String statusURL, UserCredentials credentials,
			U inStatus, StatusCallback<T, U> converter) {

		boolean keepPolling = true;
		long startTime = System.currentTimeMillis();
		long lastPollTime = System.currentTimeMillis();
		T status = null;
		U currentStatus = inStatus;
		long errorPollStart = 0;
		try {
			// The first query runs at once. If it fails, the loop starts from inStatus and
			// retries.
			status = converter.getStatusObject(statusURL, credentials);
			currentStatus = converter.getStatus(status);
			notifyStatusUpdated(status);
		} catch (Exception e) {
			e.printStackTrace(); // don't fail, simply wait and retry
		}
		while (keepPolling && !converter.isComplete(currentStatus)
				&& !Thread.currentThread().isInterrupted()) {
			long now = System.currentTimeMillis();
			long currentJobDuration = now - startTime;

			// poll less often the longer the job runs
			long pollRate = pollRateMS;
			// After 15 s the poll rate is every 5 s, after 2 min every 30 s, and after 5 min every
			// 60 s. Before 15 s, pollRateMS is used.
			if (currentJobDuration > 300000)
				pollRate = 60000;
			else if (currentJobDuration > 120000)
				pollRate = 30000;
			else if (currentJobDuration > 15000)
				pollRate = 5000;

			if (now - lastPollTime >= pollRate) {
				boolean tryAgain = false;
				// query for a status update every polling interval
				try {
					status = converter.getStatusObject(statusURL, credentials);
					currentStatus = converter.getStatus(status);
					notifyStatusUpdated(status);
					// Any successful poll restarts the error window.
					errorPollStart = 0;
				} catch (Exception e) {
					// service errors are retried within a limited time window
					if (e instanceof EsriServiceException) {
						// Only EsriServiceException is retried. Any other exception, or a service
						// error after the window has passed, ends polling.
						if (errorPollStart == 0) {
							errorPollStart = now;
							tryAgain = true;
						} else {
							if (now - errorPollStart < ERROR_RETRY_WINDOW_MS)
								tryAgain = true;
						}
					}
					// otherwise stop polling and report the failure
					if (!tryAgain) {
						keepPolling = false;
						status = converter.determineFailedStatus(e);

						if (completionListener != null)
							completionListener.onError(e);
					}

				}
				// The interval is measured from the end of the previous request.
				lastPollTime = System.currentTimeMillis();
			}
		}
		// This is the last status fetched, the converter's failed status, or null if no fetch ever
		// succeeded.
		return status;
	}

	/**
	 * Polls a job of a service: statusId is the job's status URL, or its id under serviceUrl/jobs.
	 * The listeners are told of each status and of a failure.
	 */
	public T poll(long pollRateMS, String serviceUrl, String statusId, UserCredentials credentials,
			U inStatus, StatusCallback<T, U> converter, PollingStatusCallback<T> statusListener,
			CallbackListener<?> completionListener) {
		setCallbacks(statusListener, completionListener);
		String url = statusId != null && statusId.contains("://") ? statusId : serviceUrl + "/jobs/" + statusId;
		return poll(pollRateMS, url, credentials, inStatus, converter);
	}

	public T poll(long pollRateMS, String serviceUrl, String statusId, UserCredentials credentials,
			U inStatus, StatusCallback<T, U> converter, PollingStatusCallback<T> statusListener,
			Class<T> statusType, CallbackListener<?> completionListener) {
		return poll(pollRateMS, serviceUrl, statusId, credentials, inStatus, converter, statusListener,
				completionListener);
	}

	public void setCallbacks(PollingStatusCallback<T> statusListener,
			CallbackListener<?> completionListener) {
		this.statusListener = statusListener;
		this.completionListener = completionListener;
	}

	void notifyStatusUpdated(T status) {
		if (statusListener != null)
			statusListener.statusUpdated(status);
	}

	/**
	 * Callback interface to get updates as polling runs. Callback will be invoked
	 * with the status object from the service.
	 */
	public interface PollingStatusCallback<T> {
		void statusUpdated(T status);
	}

	/**
	 * @param <T> status object returned by the service
	 * @param <U> status value read from the status object
	 */
	public interface StatusCallback<T, U> {

		T getStatusObject(String url, UserCredentials credentials) throws EOFException, JsonMappingException;

		U getStatus(T statusObject);

		boolean isComplete(U status);

		T determineFailedStatus(Exception e);
	}

}
