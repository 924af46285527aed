package com.esri.core.tasks.ags.geoprocessing;

import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.io.handler.AuthContext;
import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.io.UserCredentials;

import java.io.EOFException;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.JsonMappingException;

import java.io.IOException;
/**
 * The Geoprocessor represents a geoprocessing service.
 * <p>
 * The {@link #getUrl()} specifies the URL to the Geoprocessing service. This
 * must be specified prior to executing geoprocessing tasks with the
 * Geoprocessor.
 * <p>
 * The {@link #getOutSR()} property specifies the output spatial reference
 * system.
 * <p>
 * The {@link #getProcessSR()} property specifies the processing spatial
 * reference system.
 * <p>
 * To execute a tool use the {@link #execute(List)} or
 * {@link #submitJob(List)} method depending upon the ExecutionType of the
 * geoprocessing service. Geoprocessor tasks can be executed asynchronously by
 * using {@link #submitJob(List)}. The GPJobResource instance returned
 * from calling {@link #submitJob(List)} provides information that can be
 * used to create corresponding asynchronous methods.
 * <p>
 * Job status can be queried using {@link #checkJobStatus(String)}. Use
 * this method until the job is complete or has failed. Once the job is complete
 * the result data can be retrieved through
 * {@link #getResultData(String, String)} or
 * {@link #getResultImage(String, String)}.
 */
public class Geoprocessor {

	private SpatialReference outSR;
	private SpatialReference processSR;
	private String url;
	private UserCredentials credentials;

	/**
	 * Constructs a geoprocessor for the given service URL.
	 */
	public Geoprocessor(String url) {
		// This constructor leaves credentials null, so requests are made without them.
		this.url = url;
	}

	/**
	 * 
	 * Constructs a geoprocessor using given credentials.
	 * 
	 * 
	 * @param url
	 * @param credentials
	 */
	public Geoprocessor(String url, UserCredentials credentials) {
		this.url = url;
		this.credentials = (credentials == null) ? null : credentials.getCopy();
	}

	/**
	 * Builds the result path from the service URL. For example, url ".../GPServer/Buffer", job
	 * "j1" and parameter "out" give ".../GPServer/Buffer/jobs/j1/results/out". The AuthContext is
	 * built for the service URL, not for the full result path.
	 */
	private GPParameter getResult(String jobId, String paramName,
			boolean isImage) throws EOFException, MalformedURLException,
			JsonParseException, JsonMappingException, IOException {
		Map<String, String> options = new HashMap<String, String>();
		// Image results are requested without the returnType option.
		if (!isImage)
			options.put("returnType", "data");
		// Only a non-negative spatial reference ID is sent. Otherwise no outSR option is added.
		if (outSR != null && outSR.getID() >= 0)
			options.put("outSR", String.valueOf(outSR.getID()));
		JsonParser jp = RestRequestHandler.get(url + "/jobs/" + jobId
				+ "/results/" + paramName, options,
				AuthContext.create(url, credentials));
		return GPParameter.createFromJson(jp);
	}

	/**
	 * Checks the job status.
	 * 
	 * @param jobId
	 *            string. A String containing the ID of the job to check.
	 * @return GPJobResource
	 */
	public GPJobResource checkJobStatus(String jobId) throws IOException {
		// A new task is built on every call, and no status is kept here between calls.
		GPJobStatusParameters params = new GPJobStatusParameters(jobId);
		GPJobStatusTask task = new GPJobStatusTask(params, url, credentials);
		GPJobResource jobResource = task.execute();
		return jobResource;
	}

	/**
	 * Executes the task and waits for its result.
	 * 
	 * @param inputParameters
	 *            List<GPParameter> - a list of input parameters.
	 * @return GPResultResource
	 * @throws MalformedURLException
	 * @throws EOFException
	 * @throws JsonMappingException
	 * @throws JsonParseException
	 */
	public GPResultResource execute(List<GPParameter> inputParameters)
			throws EOFException, MalformedURLException, JsonParseException,
			JsonMappingException, IOException {
		// outSR and processSR are read when this call is made. Changing them later does not affect
		// this request.
		GPTaskParameters params = new GPTaskParameters(inputParameters);
		params.setOutSR(this.outSR);
		params.setProcessSR(this.processSR);
		GPExecuteTask task = new GPExecuteTask(params, url, credentials);
		return task.executeInternal();
	}

	/**
	 * Returns the output spatial reference.
	 * 
	 * @return SpatialReference
	 */
	public SpatialReference getOutSR() {
		return outSR;
	}

	/**
	 * Returns the processing spatial reference.
	 * 
	 * @return SpatialReference
	 */
	public SpatialReference getProcessSR() {
		return processSR;
	}

	/**
	 * Returns a result parameter from a completed job.
	 * 
	 * @param jobId
	 *            string. A string value that corresponds to an existing job ID.
	 * @param parameterName
	 *            string. A string value that corresponds to an existing
	 *            parameter name of the result.
	 * @return GPParameter
	 * @throws MalformedURLException
	 * @throws EOFException
	 * @throws JsonMappingException
	 * @throws JsonParseException
	 */
	public GPParameter getResultData(String jobId, String parameterName)
			throws EOFException, MalformedURLException, JsonParseException,
			JsonMappingException, IOException {
		return getResult(jobId, parameterName, false);
	}

	/**
	 * Returns a result image parameter from a completed job.
	 * 
	 * @param jobId
	 *            string. A string value that corresponds to an existing job ID.
	 * @param parameterName
	 *            string. A string value that corresponds to an existing
	 *            parameter name of the result.
	 * @return GPParameter
	 * @throws MalformedURLException
	 * @throws EOFException
	 * @throws JsonMappingException
	 * @throws JsonParseException
	 */
	public GPParameter getResultImage(String jobId, String parameterName)
			throws EOFException, MalformedURLException, JsonParseException,
			JsonMappingException, IOException {
		return getResult(jobId, parameterName, true);
	}

	/**
	 * Returns the url of the Geoprocessing service.
	 * 
	 * @return url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * Sets the spatial reference of any data requested from the Geoprocessing
	 * service during tool execution.
	 * 
	 * @param outSR
	 *            SpatialReference
	 */
	public void setOutSR(SpatialReference outSR) {
		// This affects only calls made after it, including getResultData and getResultImage.
		this.outSR = outSR;
	}

	/**
	 * Sets the processing spatial reference.
	 * 
	 * @param processSR
	 *            SpatialReference
	 */
	public void setProcessSR(SpatialReference processSR) {
		this.processSR = processSR;
	}

	/**
	 * Sets the url
	 * 
	 * @param url
	 */
	public void setUrl(String url) {
		// All later requests use this URL, including result and status lookups for jobs submitted
		// earlier.
		this.url = url;
	}

	/**
	 * Submits a job, but does not wait for completion.
	 * 
	 * @param inputParameters
	 *            List<GPParameter> - a list of input parameters.
	 * @return GPJobResource
	 */
	public GPJobResource submitJob(List<GPParameter> inputParameters) throws IOException {
		GPTaskParameters params = new GPTaskParameters(inputParameters);
		params.setOutSR(this.outSR);
		params.setProcessSR(this.processSR);
		// Polling is turned off so the call returns after submission, as described above. Use
		// checkJobStatus to follow the job.
		params.setPollForCompletion(false);
		GPSubmitJobAndPollTask task = new GPSubmitJobAndPollTask(params, url,
				credentials);
		GPJobResource jobResource = task.execute();
		return jobResource;
	}
}
