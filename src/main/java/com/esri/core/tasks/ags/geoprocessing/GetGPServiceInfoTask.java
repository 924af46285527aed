/*
 * Fetches a geoprocessing service's description by calling GPServiceInfo.fromUrl with the task's
 * service URL and credentials. The constructor rejects a null request with EsriServiceException.
 * Unlike GPTask, it accepts a request that fails validation and clears the action input instead.
 * execute never reads the request.
 */
package com.esri.core.tasks.ags.geoprocessing;

import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.EsriServiceException;
import com.esri.core.io.UserCredentials;

import java.io.IOException;
class GetGPServiceInfoTask extends ServiceTask<GPServiceInfo> {
	private static final long serialVersionUID = 1L;

	public GetGPServiceInfoTask(GPBasicTaskParameters request, String url,
			UserCredentials credentials) {
		this(request, url, credentials, null);
	}

	public GetGPServiceInfoTask(GPBasicTaskParameters request, String url,
			UserCredentials credentials, TaskListener<GPServiceInfo> taskListener) {
		super(request, url, credentials, taskListener);
		if (request == null) {
			throw new EsriServiceException(
					"The get GP service info task requires input parameters");
		}
		if (!request.validate()) {
			setActionInput(null);
		}
	}

	@Override
	public GPServiceInfo execute() throws IOException {
		return GPServiceInfo.fromUrl(serviceURL, credentials);
	}
}
