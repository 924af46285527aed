/*
 * Opens the data content of one portal item as an InputStream. The URL
 * base/content/items/<id>/data is fixed at construction. fetchDataStream then sends the input's
 * parameters with the task's credentials and returns the stream without reading it.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.io.handler.ServiceRequest;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;

import java.io.InputStream;
import java.util.Map;

import java.io.IOException;
import com.esri.core.internal.io.handler.AuthContext;
public class PortalItemDataTask extends ServiceTask{

	private static final long serialVersionUID = 1L;

	public PortalItemDataTask(PortalActionInput input, String serviceURL,
			String itemId, UserCredentials credentials) {
		this(input, serviceURL, itemId, credentials, null);
	}

	public PortalItemDataTask(PortalActionInput input, String serviceURL,
			String itemId, UserCredentials credentials, TaskListener<InputStream> listener) {
		super(input, buildDataUrl(serviceURL, itemId), credentials, listener);
	}

	/**
	 * It must be static because it is called inside the super(...) argument list, where no
	 * instance method may be used.
	 */
	private static final String buildDataUrl(String serviceUrl, String itemId) {

		// For example, base "B" with item "abc" gives "B/content/items/abc/data".
		return serviceUrl + "/content/items/" + itemId + "/data";
	}

	@Override
	public Object execute() throws IOException, Exception {
		return fetchDataStream();
	}

	public InputStream fetchDataStream() throws IOException, Exception {
		Map<String, String> map = actionInput.generateRequestParams();
		AuthContext credentials = getServiceCredentials();

		// Nothing here reads or closes the returned stream, so that is left to the caller.
		return ServiceRequest.fetchStreamWithoutRange(serviceURL, map, credentials);
	}

}
