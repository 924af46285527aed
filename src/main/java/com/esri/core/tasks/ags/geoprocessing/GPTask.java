package com.esri.core.tasks.ags.geoprocessing;

import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.EsriServiceException;
import com.esri.core.io.UserCredentials;

/**
 * The GPTask is a task to wrap a geoprocess service task.
 */
abstract class GPTask<T> extends ServiceTask<T> {

	private static final long serialVersionUID = 1L;
	protected GPMessage[] _messages;

	/**
	 * Create a new GPTask given the GPTaskParameters object that describes
	 * the input and parameters of a specified task
	 * 
	 * @param request
	 *            <code>GPTaskParameters</code> that describes the input and
	 *            parameters of the task
	 */
	public GPTask(GPTaskParameters request, String url,
			UserCredentials credentials) {
		this(request, url, credentials, null);
	}

	/**
	 * Java requires the super call first, so ServiceTask receives the request before the null
	 * check below runs.
	 */
	public GPTask(GPTaskParameters request, String url,
			UserCredentials credentials, TaskListener<T> taskListener) {
		super(request, url, credentials,taskListener);
		if (request == null) {
			throw new EsriServiceException(
					"The geoprocess task requires input parameters");
		}
		// A validation failure throws, so no GPTask exists whose parameters failed validate(). For
		// GPTaskParameters, validate() only requires a non-null input list.
		if (!request.validate()) {
			throw new EsriServiceException(
					"The geoprocess task parameter validation fails");
		}
	}

	/**
	 * Return a <code>GPMessage[]</code> that describes the messages created
	 * from executing a task
	 * 
	 * @return a <code>GPMessage[]</code> that describes the messages created
	 *         from executing a task
	 */
	public synchronized GPMessage[] getMessages() {
		return _messages;
	}

	/**
	 * Return the service info held by the task parameters
	 * 
	 * @return the service info held by the task parameters
	 */
	public GPServiceInfo getServiceInfo() {
		// The action input must be a GPTaskParameters, or this cast throws ClassCastException.
		GPTaskParameters params = (GPTaskParameters) getActionInput();
		return params.getServiceInfo();
	}

	/**
	 * Return the task info held by the task parameters
	 * 
	 * @return the task info held by the task parameters
	 */
	public GPTaskInfo getTaskInfo() {
		GPTaskParameters params = (GPTaskParameters) getActionInput();
		return params.getTaskInfo();
	}

}
