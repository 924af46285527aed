/*
 * Runs a geoprocessing job through the inherited submit logic. If the returned job status is
 * SUCCEEDED, it fetches each named output from that job: data outputs first, then image outputs.
 * Each fetch uses its own GPGetJobResultTask, built with this task's service URL and credentials.
 * The results are collected in that order and returned together with the job resource. When the
 * job did not succeed, the result array is empty.
 */
package com.esri.core.tasks.ags.geoprocessing;

import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;

import java.io.EOFException;
import java.net.MalformedURLException;
import java.util.ArrayList;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

import java.io.IOException;
class GPSubmitJobAndPollTaskWithResults extends
		GPSubmitJobAndPollTaskCore<GPJobResults> {

	private static final long serialVersionUID = 1L;

	public GPSubmitJobAndPollTaskWithResults(GPTaskParameters request,
			String url, UserCredentials credentials) {
		super(request, url, credentials);
	}

	public GPSubmitJobAndPollTaskWithResults(GPTaskParameters request,
			String url, UserCredentials credentials,
			TaskListener<GPJobResults> taskListener) {
		super(request, url, credentials, taskListener);
	}

	/**
	 * The two helpers differ only in the boolean passed to GPGetJobResultParameters: false here
	 * for a data result, and true in getResultImage for an image result.
	 */
	private GPParameter getResultData(GPJobResource res, String paramName)
			throws EOFException, MalformedURLException, JsonParseException,
			JsonMappingException, IOException {
		GPGetJobResultParameters requestResults = new GPGetJobResultParameters(
				res, paramName, false);
		GPGetJobResultTask resultTask = new GPGetJobResultTask(
				requestResults, serviceURL, credentials);
		return resultTask.execute();
	}

	private GPParameter getResultImage(GPJobResource res, String paramName)
			throws EOFException, MalformedURLException, JsonParseException,
			JsonMappingException, IOException {
		GPGetJobResultParameters requestResults = new GPGetJobResultParameters(
				res, paramName, true);
		GPGetJobResultTask resultTask = new GPGetJobResultTask(
				requestResults, serviceURL, credentials);
		return resultTask.execute();
	}

	@Override
	public GPJobResults execute() throws EOFException, MalformedURLException,
			JsonParseException, JsonMappingException, IOException {
		GPJobResource jobRes = execInternal(true);
		GPTaskParameters myParams = (GPTaskParameters) getActionInput();
		ArrayList<GPParameter> resList = new ArrayList<GPParameter>();
		// Any status other than SUCCEEDED skips result fetching, so the returned GPJobResults
		// holds the job resource and a zero-length array.
		if (jobRes.getJobStatus() == GPJobResource.JobStatus.SUCCEEDED) {
			String[] outDataParams = myParams.getOutputDataParamNames();
			String[] outImageParams = myParams.getOutputImageParamNames();
			// A null name array means no outputs of that kind are fetched. An exception from any
			// single fetch ends execute, and results already collected are discarded.
			if (outDataParams != null) {
				for (String paramName : outDataParams) {
					resList.add(getResultData(jobRes, paramName));
				}
			}
			if (outImageParams != null) {
				for (String paramName : outImageParams) {
					resList.add(getResultImage(jobRes, paramName));
				}
			}
		}
		return new GPJobResults(jobRes, resList.toArray(new GPParameter[0]));
	}
}
