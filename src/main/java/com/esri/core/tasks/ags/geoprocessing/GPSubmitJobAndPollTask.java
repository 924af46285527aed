package com.esri.core.tasks.ags.geoprocessing;

import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;

import java.io.IOException;
/**
 * Binds the polling core to GPJobResource as the result type.
 */
class GPSubmitJobAndPollTask extends GPSubmitJobAndPollTaskCore<GPJobResource> {
	private static final long serialVersionUID = 1L;

	/**
	 * Constructs a GPSubmitJobAndPollTask.
	 * 
	 * @param params
	 *            the set of parameters that the task is called with.
	 * @param gpTaskUrl
	 *            the URL of the task.
	 * @param credentials
	 *            the user login credentials that are used to invoke the task in
	 *            case it is secured.
	 */
	public GPSubmitJobAndPollTask(GPTaskParameters params, String gpTaskUrl,
			UserCredentials credentials) {
		super(params, gpTaskUrl, credentials);
	}

	/**
	 * Constructs a GPSubmitJobAndPollTask.
	 * 
	 * @param params
	 *            the set of parameters that the task is called with.
	 * @param gpTaskUrl
	 *            the URL of the task.
	 * @param credentials
	 *            the user login credentials that are used to invoke the task in
	 *            case it is secured.
	 * @param myBackgroundProcess
	 *            a listener, which will be notified upon completion of the task.
	 */
	public GPSubmitJobAndPollTask(GPTaskParameters params, String gpTaskUrl,
			UserCredentials credentials,
			TaskListener<GPJobResource> myBackgroundProcess) {
		super(params, gpTaskUrl, credentials, myBackgroundProcess);
	}

	@Override
	public GPJobResource execute() throws IOException {
		// Polls until completion only when the parameters ask for it. Otherwise it returns the
		// resource from the submit, before the job finishes.
		GPJobResource jobResource = execInternal(((GPTaskParameters) this.getActionInput())
				.isPollForCompletion());
		return jobResource;
	}
}
