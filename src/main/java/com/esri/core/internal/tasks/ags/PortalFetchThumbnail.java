/*
 * Downloads the raw bytes found at the task's URL, sending the task's credentials. No action input
 * is held, so serviceURL must already name the full resource.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.io.handler.ServiceRequest;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;

import java.util.Map;

import com.esri.core.internal.io.handler.AuthContext;
public class PortalFetchThumbnail extends ServiceTask<byte[]> {

	private static final long serialVersionUID = 1L;

	public PortalFetchThumbnail(String serviceURL, UserCredentials credentials) {
		this(serviceURL, credentials, null);
	}

	public PortalFetchThumbnail(String serviceURL, UserCredentials credentials,
			TaskListener<byte[]> listener) {
		super(null, serviceURL, credentials, listener);
	}

	@Override
	public byte[] execute() {
		AuthContext credentials = getServiceCredentials();
		// No extra request parameters are sent, so the map is passed as null.
		Map<String, String> map = null;

		return ServiceRequest.fetchBytesWithParams(serviceURL, map, credentials);
	}
}
