/*
 * Submits an asynchronous tile export job, or a job that only estimates the export size, and
 * returns the job id the service assigns. Parameters are validated in the constructors, and the
 * estimateOnly flag, set before submitJob, picks which job is submitted. When the reply has no job
 * id, a listener if present receives the service error and a failed completion.
 */
package com.esri.core.internal.tasks.tilecache;

import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;
import com.esri.core.io.UserCredentials;
import com.esri.core.tasks.tilecache.ExportTileCacheParameters;

import java.io.EOFException;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.JsonMappingException;

import java.io.IOException;
public class ExportTileCacheTask extends ServiceTask {
	private static final long serialVersionUID = 1L;
	private boolean estimateOnly;

	public ExportTileCacheTask(ExportTileCacheParameters actionInput, String serviceUrl,
			UserCredentials credentials) {
		super(actionInput, serviceUrl, credentials);
		if(!actionInput.validate())
			throw new EsriServiceException("At least one parameter is missing or incorrect. Note that the area of interest should be an envelope or polygon");
	}

	public ExportTileCacheTask(ExportTileCacheParameters actionInput, String serviceUrl, UserCredentials credentials, TaskListener<String> listener) {
		super(actionInput, serviceUrl,credentials, listener);
		if(!actionInput.validate())
			throw new EsriServiceException("At least one parameter is missing or incorrect. Note that the area of interest should be an envelope or polygon");
	}

	/**
	 * @param estimateOnly the estimateOnly to set
	 */
	public void setEstimateOnly(boolean estimateOnly) {
		this.estimateOnly = estimateOnly;
	}

	/**
	 * @return the estimateOnly
	 */
	public boolean getEstimateOnly() {
		return estimateOnly;
	}

	public String submitJob() throws EOFException, JsonMappingException, IOException, Exception {

		// With estimateOnly true the request goes to the service URL plus
		// /estimateExportTilesSize/submitJob, otherwise to the service URL plus
		// /exportTiles/submitJob.
		JsonParser jp = RestRequestHandler.postForm(getServiceURL()
				+ (estimateOnly ? "/estimateExportTilesSize" : "/exportTiles")
				+ "/submitJob",
				actionInput.generateRequestParams(), false, getServiceCredentials());
		try {

		JsonNode n = GeometryJsonUtils.getMapper().readTree(jp);

		JsonNode idNode = n.get("jobId");

		// A missing jobId yields an empty string rather than null.
		String jobId = idNode != null ? idNode.getTextValue() : "";

		// notify if error
		if (idNode == null) {
			TaskListener<String> listener = getListener();
			if (listener != null) {
				
				JsonParser parser = n.traverse();
				// traverse starts before the first token, so this moves onto the root object
				// before the error is read.
				parser.nextToken();
				EsriServiceException ex = EsriServiceException.fromJson(parser);
				parser.close();
				listener.onError(ex);
				// Completion code -1 with no result marks the failure after onError has reported
				// it.
				listener.onCompletion((short)-1, null);
			}
		}

		return jobId;
		} finally {
			// The response parser is closed whether the job id was found, missing, or reading
			// failed.
			jp.close();
		}
		
	}

	@Override
	public Object execute() throws EOFException, JsonMappingException, IOException, Exception {

		return submitJob();
	}
}
