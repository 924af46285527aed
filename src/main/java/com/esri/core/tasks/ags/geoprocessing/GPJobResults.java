/*
 * Holds a finished asynchronous job's parsed job resource alongside its output parameters; both
 * are stored as given and the getters return them unchanged.
 */
package com.esri.core.tasks.ags.geoprocessing;

/**
 * Result of an asynchronous job submission.
 * 
 */
public class GPJobResults {

	private GPJobResource _jobResource;
	private GPParameter[] _outParameters;

	public GPJobResults(GPJobResource jobResource, GPParameter[] outParameters) {
		_jobResource = jobResource;
		_outParameters = outParameters;
	}

	public GPJobResource getJobResource() {
		return _jobResource;
	}

	public GPParameter[] getOutParameters() {
		return _outParameters;
	}
}
