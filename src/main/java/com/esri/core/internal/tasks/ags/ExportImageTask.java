/*
 * Fetches an exported image as raw bytes. exportImage appends /exportImage to the service URL and
 * passes ExportImageInput's parameter map and the service credentials to
 * ServiceRequest.fetchBytesWithParams. execute simply delegates to exportImage. The input always
 * sets f=image, so the request asks for an image rather than a JSON description.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.io.handler.ServiceRequest;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.io.UserCredentials;

import java.io.IOException;
public class ExportImageTask extends ServiceTask<byte[]>{
	private static final long serialVersionUID = 1L;

	public ExportImageTask(ExportImageInput exportImageInput, String serviceURL, UserCredentials userCredentials) {
		super(exportImageInput, serviceURL, userCredentials);
	}
	
	public ExportImageTask(ExportImageInput exportImageInput, String serviceURL, UserCredentials userCredentials, TaskListener<byte[]> listener){
    super(exportImageInput, serviceURL, userCredentials, listener);
	}
	
	public byte[] exportImage() throws IOException, Exception {
	  return ServiceRequest.fetchBytesWithParams(serviceURL + "/exportImage", actionInput.generateRequestParams(), getServiceCredentials());
	}

	@Override
	public byte[] execute() throws IOException, Exception {
		return exportImage();
	}
}
