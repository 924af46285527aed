package com.esri.core.tasks.ags.geoprocessing;

import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.EsriServiceException;
import com.esri.core.io.UserCredentials;

import java.io.EOFException;
import java.net.MalformedURLException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.JsonMappingException;

import java.io.IOException;
/**
 * Task for getting the task result of a GPJobResource
 */
public class GPGetJobResultTask extends ServiceTask<GPParameter> {
	private static final long serialVersionUID = 1L;

	/**
	 * @param getJobResultParameters
	 *            Specifies input parameter to getting the job result through
	 *            {@link GPGetJobResultParameters GPGetJobResultParameters}.
	 * @param serviceURL
	 *            A URL representing a geoprocessing task on server end.
	 */
	public GPGetJobResultTask(GPGetJobResultParameters getJobResultParameters,
			String serviceURL, UserCredentials credentials) {
		this(getJobResultParameters, serviceURL, credentials, null);
	}

	/**
	 * @param getJobResultParameters
	 *            Specifies input parameter to getting the job result through
	 *            {@link GPGetJobResultParameters GPGetJobResultParameters}.
	 * @param serviceURL
	 *            A URL representing a geoprocessing task on server end.
	 * @param taskListener
	 *            A listener that will be updated with events from the task.
	 */
	public GPGetJobResultTask(GPGetJobResultParameters getJobResultParameters,
			String serviceURL, UserCredentials credentials,
			TaskListener<GPParameter> taskListener) {
		super(getJobResultParameters, serviceURL, credentials, taskListener);
		// The null check runs only after the superclass has been built. A failed validation clears
		// the action input, though validate here always returns true.
		if (getJobResultParameters == null) {
			throw new EsriServiceException(
					"The geoprocess get result task requires input parameters");
		}
		if (!getJobResultParameters.validate()) {
			setActionInput(null);
		}
	}

	@Override
	public GPParameter execute() throws EOFException, MalformedURLException,
			JsonParseException, JsonMappingException, IOException {
		GPGetJobResultParameters params = (GPGetJobResultParameters) getActionInput();
		// Builds the path from the job ID and parameter name. For example, job "j1" and name "out"
		// give service URL + "/jobs/j1/results/out".
		JsonParser r = RestRequestHandler.get(this.serviceURL + "/jobs/"
				+ params.getJobResource().getJobID() + "/results/"
				+ params.getParameterName(), params.generateRequestParams(),
				this.getServiceCredentials());
		// The result is parsed as a single parameter, whichever parameter was requested.
		GPParameter result = GPParameter.createFromJson(r);
		return result;
	}

}
