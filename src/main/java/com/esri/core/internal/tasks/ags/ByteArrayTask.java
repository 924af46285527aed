/*
 * Fetches the raw bytes of a map export. The inherited export input is turned into request
 * parameters and sent with the task's URL and credentials. execute simply delegates to exportMap,
 * so both callers and the byte-array listener get the same result.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.io.handler.ServiceRequest;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;

import java.io.IOException;
public class ByteArrayTask extends ExportMapTask {

	private static final long serialVersionUID = 1l;

	public ByteArrayTask(ExportMapInput actionInput, String serviceURL,
			UserCredentials credentials) {
		super(actionInput, serviceURL, credentials);
	}

	public ByteArrayTask(ExportMapInput actionInput, String serviceURL,
			UserCredentials credentials, TaskListener<byte[]> callback) {
		super(actionInput, serviceURL, credentials, callback);
	}

	@Override
	public byte[] exportMap() throws IOException, Exception {
		return ServiceRequest.fetchBytesWithListener(
				getServiceURL(), actionInput.generateRequestParams(),
				getServiceCredentials(), null);
	}

	@Override
	public byte[] execute() throws IOException, Exception {
		return exportMap();
	}

}
