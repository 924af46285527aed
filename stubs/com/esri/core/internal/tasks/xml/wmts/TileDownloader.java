// Stand-in for the ArcGIS runtime's com.esri.core.internal.tasks.xml.wmts.TileDownloader: fetches
// the bytes of one WMTS tile.
package com.esri.core.internal.tasks.xml.wmts;

import com.esri.core.internal.io.handler.AuthContext;
import com.esri.core.internal.io.handler.ServiceRequest;
import com.esri.core.io.UserCredentials;

public class TileDownloader {

	private final WmtsTileRequest request;
	private final String url;
	private final UserCredentials credentials;

	public TileDownloader(WmtsTileRequest request, String url, UserCredentials credentials) {
		this.request = request;
		this.url = url;
		this.credentials = credentials;
	}

	/** The tile's bytes, or null when there is no request. */
	public byte[] execute() {
		if (request == null) {
			return null;
		}
		if (request.isRest()) {
			String tileUrl = request.toUrl();
			return ServiceRequest.fetchBytesWithParams(tileUrl, null, AuthContext.create(url, credentials));
		}
		return ServiceRequest.fetchBytesWithParams(url, request.toParams(), AuthContext.create(url, credentials));
	}
}
