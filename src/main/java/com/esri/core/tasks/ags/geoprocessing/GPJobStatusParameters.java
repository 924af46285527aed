/*
 * Carries only the job id for a status request: no request parameters are generated and validation
 * always passes, because the status task puts the id into the URL path instead.
 */
package com.esri.core.tasks.ags.geoprocessing;

import java.util.Map;

/**
 * Parameters used to run an asynchronous job task.
 * 
 */
class GPJobStatusParameters extends GPBasicTaskParameters {
	private static final long serialVersionUID = 1L;
	private String _jobId;

	public GPJobStatusParameters(String jobId) {
		setJobId(jobId);
	}

	@Override
	public Map<String, String> generateRequestParams() {
		return null;
	}

	public String getJobId() {
		return _jobId;
	}

	public void setJobId(String jobId) {
		this._jobId = jobId;
	}

	@Override
	public boolean validate() {
		return true;
	}
}
