package com.esri.core.tasks.ags.geoprocessing;

import com.esri.core.internal.io.handler.RestRequestHandler;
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
 * Executes a geoprocessing task and returns its output parameters.
 */
class GPExecuteTask extends GPTask<GPParameter[]> {
	private static final long serialVersionUID = 1L;

	/**
	 * @param parameters
	 *            Specifies input parameter to geoprocessing execution through
	 *            {@link GPTaskParameters GPTaskParameters}.
	 * @param serviceUrl
	 *            A URL representing a geoprocessing task on server end.
	 */
	public GPExecuteTask(GPTaskParameters parameters, String serviceUrl,
			UserCredentials credentials) {
		super(parameters, serviceUrl, credentials);
	}

	/**
	 * @param taskListener
	 *            A listener that will be updated with events from the task.
	 */
	public GPExecuteTask(GPTaskParameters parameters, String serviceUrl,
			UserCredentials credentials,
			TaskListener<GPParameter[]> taskListener) {
		super(parameters, serviceUrl, credentials, taskListener);
		// The null check runs only after the superclass has been built. The three-argument
		// constructor performs no such check.
		if (parameters == null) {
			throw new EsriServiceException(
					"The geoprocess execute task requires input parameters");
		}
	}

	@Override
	public GPParameter[] execute() throws EOFException, MalformedURLException,
			JsonParseException, JsonMappingException, IOException {
		GPResultResource result = this.executeInternal();
		// Messages are replaced on every call, so they always belong to the latest execution.
		_messages = result.getMessages();
		return result.getOutputParameters();
	}

	// sends the execute request with the input parameters and parses the result resource
	GPResultResource executeInternal() throws EOFException,
			MalformedURLException, JsonParseException, JsonMappingException, IOException {
		// The action input must be GPTaskParameters. The request goes to the service URL with
		// "/execute" appended.
		GPTaskParameters urls = (GPTaskParameters) this.getActionInput();
		JsonParser r = RestRequestHandler.get(this.getServiceURL() + "/execute",
				urls.generateRequestParams(), getServiceCredentials());
		return GPResultResource.fromJson(r);
	}
}
