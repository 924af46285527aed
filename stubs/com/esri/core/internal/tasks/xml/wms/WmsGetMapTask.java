// Stand-in for the ArcGIS runtime's com.esri.core.internal.tasks.xml.wms.WmsGetMapTask: sends a WMS
// GetMap request and returns the image bytes.
package com.esri.core.internal.tasks.xml.wms;

import com.esri.core.internal.io.handler.ServiceRequest;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.io.UserCredentials;

public class WmsGetMapTask extends ServiceTask<byte[]> {

	private static final long serialVersionUID = 1L;

	public WmsGetMapTask(WmsGetMapParameters parameters, String url, UserCredentials credentials) {
		super(parameters, url, credentials);
	}

	@Override
	public byte[] execute() throws Exception {
		return ServiceRequest.fetchBytesWithParams(serviceURL, actionInput.generateRequestParams(),
				getServiceCredentials());
	}
}
