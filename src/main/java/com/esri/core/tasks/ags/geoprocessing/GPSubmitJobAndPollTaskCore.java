package com.esri.core.tasks.ags.geoprocessing;

import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;

import java.util.Calendar;

import java.io.IOException;
/**
 * This class represents a GPTask to submit and execute a Geoprocessing Task
 * with polling for job finish enabled.
 * 
 * @param <GPJobResult>
 *            the type of job results.
 */
abstract class GPSubmitJobAndPollTaskCore<GPJobResult> extends
		GPTask<GPJobResult> {
	private static final long serialVersionUID = 1L;
	private static final boolean stretchyPollInterval = false;
	/**
	 * Start index into the job's messages for status callbacks. It is -1 until a job is submitted
	 * and 0 after.
	 */
	private int _idxLastMessageReceived;
	private String _jobID;
	private GPJobStatusCallback _statusCallback;

	public GPSubmitJobAndPollTaskCore(GPTaskParameters params,
			String gpSubmitJobAndPollTaskURL, UserCredentials credentials) {
		super(params, gpSubmitJobAndPollTaskURL, credentials);
		this._idxLastMessageReceived = -1;
	}

	public GPSubmitJobAndPollTaskCore(GPTaskParameters params,
			String gpSubmitJobAndPollTaskURL, UserCredentials credentials,
			TaskListener<GPJobResult> myBackgroundProcess) {
		super(params, gpSubmitJobAndPollTaskURL, credentials,
				myBackgroundProcess);
		this._idxLastMessageReceived = -1;
	}

	private GPJobResource checkJobStatus(String jobID) throws IOException {
		GPTaskParameters params = (GPTaskParameters) this.getActionInput();
		// Status is read from the jobs resource under the service URL, as <service>/jobs/<jobID>.
		return GPJobResource.fromJson(RestRequestHandler.get(getServiceURL()
				+ "/jobs/" + jobID, null, getServiceCredentials()));
	}

	private void notifyUpdateStatus(GPJobResource jobResource) {
		// Without a callback, nothing is computed.
		if (_statusCallback == null) {
			return;
		}
		GPMessage[] allMessages = jobResource.getMessages();
		int len = allMessages != null ? allMessages.length : 0;
		GPMessage[] notifyMessages = null;
		if (len > 0) {
			// Copies the messages from _idxLastMessageReceived onward. With the index at 0 and 5
			// messages, all 5 are passed. With no messages, null is passed.
			notifyMessages = new GPMessage[len - _idxLastMessageReceived];
			for (int i = _idxLastMessageReceived, index = 0; i < len; i++) {
				notifyMessages[index++] = allMessages[i];
			}
		}
		_statusCallback.statusUpdated(jobResource, notifyMessages);
	}

	private GPJobResource submitJob() throws IOException {
		GPTaskParameters params = (GPTaskParameters) this.getActionInput();
		return GPJobResource.fromJson(RestRequestHandler.get(getServiceURL()
				+ "/submitJob", params.generateRequestParams(),
				getServiceCredentials()));
	}

	public void cancel() {
		// Uses the job id stored by execInternal, so it addresses the most recently submitted job.
		RestRequestHandler.get(getServiceURL() + "/jobs/" + _jobID + "/cancel",
				null, getServiceCredentials());
	}

	protected GPJobResource execInternal(boolean waitForResults) throws IOException {
		GPJobResource jobResource = submitJob();
		// Set before the first notification, so callbacks from this run start at message 0.
		this._idxLastMessageReceived = 0;
		notifyUpdateStatus(jobResource);
		// Stored so that polling, getJobStatus and cancel address this job.
		this._jobID = jobResource.getJobID();
		if (waitForResults) {
			jobResource = waitForCompletion(jobResource,
					((GPTaskParameters) this.getActionInput())
							.getStatusCallbackInterval());
		}
		return jobResource;
	}

	/**
	 * Gets the current status of the working GP task.
	 * 
	 * @return JobStatus.
	 * 
	 * @see GPJobResource.JobStatus
	 */
	public GPJobResource.JobStatus getJobStatus() {
		GPJobResource.JobStatus jobStatus = null;
		try {
			// Returns null when the status request fails.
			jobStatus = checkJobStatus(_jobID).getJobStatus();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jobStatus;
	}

	/**
	 * Sets GPJobStatusCallback instance to GP task. This will notify users with
	 * the changes of status periodically when working GP task is executing.
	 * 
	 * @param gpSubmitJobAndPollTaskCallback
	 *            GPJobStatusCallback instance.
	 */
	public void setStatusCallback(
			GPJobStatusCallback gpSubmitJobAndPollTaskCallback) {
		_statusCallback = gpSubmitJobAndPollTaskCallback;
	}

	protected GPJobResource waitForCompletion(GPJobResource jobResource,
			float checkInterval) throws IOException {
		long tsStart = Calendar.getInstance().getTimeInMillis();
		long tsLastCheck = tsStart;

		Calendar.getInstance().getTimeInMillis();

		Calendar.getInstance().getTimeInMillis();
		try {
			// Takes a fresh status before the loop. If the request throws, the submit response's
			// status is used.
			jobResource = checkJobStatus(_jobID);
		} catch (Exception e) {
			e.printStackTrace();
		}
		GPJobResource.JobStatus jobStatus = jobResource.getJobStatus();
		boolean jobTerminalState = false;
		// Polls until the job reaches a terminal state
		while (!jobTerminalState) {
			// Only these five states end polling. Any other status, including null, keeps the loop
			// running.
			jobTerminalState = GPJobResource.JobStatus.CANCELLED
					.equals(jobStatus)
					|| GPJobResource.JobStatus.DELETED.equals(jobStatus)
					|| GPJobResource.JobStatus.FAILED.equals(jobStatus)
					|| GPJobResource.JobStatus.SUCCEEDED.equals(jobStatus)
					|| GPJobResource.JobStatus.TIMED_OUT.equals(jobStatus);
			if (jobTerminalState) {
				break;
			}
			long now = Calendar.getInstance().getTimeInMillis();
			// checkInterval is compared directly with the milliseconds since the last check. A
			// failed request ends polling and reaches the caller of execute.
			if (now - tsLastCheck >= checkInterval) {
				jobResource = checkJobStatus(_jobID);
				jobStatus = jobResource.getJobStatus();
				notifyUpdateStatus(jobResource);
				tsLastCheck = Calendar.getInstance().getTimeInMillis();
			}
		}
		// Keeps the final job messages on the task.
		this._messages = jobResource.getMessages();
		return jobResource;
	}
}
