/*
 * Fetches the description of a geoprocessing task from its service URL as a ServiceTask,
 * optionally reporting to a TaskListener. The constructor checks and stores the parameters, but
 * execute builds its result only from the inherited serviceURL and credentials.
 */
package com.esri.core.tasks.ags.geoprocessing;

import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.EsriServiceException;
import com.esri.core.io.UserCredentials;

import java.io.EOFException;
import java.net.MalformedURLException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

import java.io.IOException;
class GetGPTaskInfoTask extends ServiceTask<GPTaskInfo> {

	private static final long serialVersionUID = 1L;

	public GetGPTaskInfoTask(GPBasicTaskParameters taskParameters, String url,
			UserCredentials userCredentials) {
		// Passes a null listener to the full constructor.
		this(taskParameters, url, userCredentials, null);
	}

	public GetGPTaskInfoTask(GPBasicTaskParameters taskParameters, String url,
			UserCredentials userCredentials, TaskListener<GPTaskInfo> listener) {
		super(taskParameters, url, userCredentials, listener);

		// A null value has already reached the base constructor by this point; the check then ends
		// construction with an EsriServiceException.
		if (taskParameters == null) {
			throw new EsriServiceException(
					"The get GP task info task requires input parameters");
		}

		// When validate() returns false, the parameters are not set as action input and the
		// constructor still returns normally.
		if (taskParameters.validate())
		  setActionInput(taskParameters);
	}

	@Override
	public GPTaskInfo execute() throws EOFException, MalformedURLException,
			JsonParseException, JsonMappingException, IOException {
		GPTaskInfo tInfo = null;
		// The stored task parameters are not read here.
		tInfo = GPTaskInfo.fromUrl(serviceURL, credentials);
		return tInfo;
	}
}
