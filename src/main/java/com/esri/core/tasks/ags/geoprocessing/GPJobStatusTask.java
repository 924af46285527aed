/*
 * Fetches one job's status: the constructor stores the parameters, and execute sends a GET to the
 * job's URL and parses the JSON reply into a GPJobResource.
 */
package com.esri.core.tasks.ags.geoprocessing;

import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.EsriServiceException;
import com.esri.core.io.UserCredentials;

import org.codehaus.jackson.JsonParser;

import java.io.IOException;
/**
 * REST Status call to the GP job URL.
 * 
 */

class GPJobStatusTask extends ServiceTask<GPJobResource> {
	private static final long serialVersionUID = 1L;

	public GPJobStatusTask(GPJobStatusParameters params, String serviceURL, UserCredentials credentials) {
		this(params, serviceURL, credentials, null);
	}

	public GPJobStatusTask(GPJobStatusParameters params, String serviceURL, UserCredentials credentials,
			TaskListener<GPJobResource> listener) {
		super(params, serviceURL, credentials, listener);
		// A null parameter object is rejected here because execute reads the job id from it.
		if (params == null) {
			throw new EsriServiceException("The geoprocess task requires input parameters");
		}
		if (params.validate())
			setActionInput(params);
	}

	@Override
	public GPJobResource execute() throws IOException {
		GPJobStatusParameters params = (GPJobStatusParameters) getActionInput();

		// For a service URL S and job id "abc" this gives "S/jobs/abc"; a null job id yields
		// "S/jobs/null".
		String url = serviceURL + "/jobs/" + params.getJobId();

		JsonParser rs = RestRequestHandler.get(url, null, getServiceCredentials());

		return GPJobResource.fromJson(rs);
	}
}
