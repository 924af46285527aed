/*
 * Requests an exported map as raw bytes. exportMap appends /export to the service URL and passes
 * ExportMapInput's parameter map and the service credentials to
 * ServiceRequest.fetchBytesWithListener, with no listener. execute simply delegates to exportMap.
 * When the input has returnJson set, the request asks for f=json instead of an image.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.io.handler.ServiceRequest;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.io.UserCredentials;

import java.io.IOException;
public class ExportMapTask extends ServiceTask<byte[]>{
	private static final long serialVersionUID = 1L;

	public ExportMapTask(ExportMapInput exportMapInput, String serviceURL, UserCredentials userCredentials) {
		super(exportMapInput, serviceURL, userCredentials);
	}
	
	public ExportMapTask(ExportMapInput exportMapInput, String serviceURL, UserCredentials userCredentials, TaskListener<byte[]> listener){
    super(exportMapInput, serviceURL, userCredentials, listener);
	}
	
	public byte[] exportMap() throws IOException, Exception {
	  return ServiceRequest.fetchBytesWithListener(serviceURL + "/export", actionInput.generateRequestParams(), getServiceCredentials(), null);
	}

	@Override
	public byte[] execute() throws IOException, Exception {
		return exportMap();
	}
}
