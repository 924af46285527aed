// Stand-in for the ArcGIS runtime's com.esri.android.map.LoadResult: what a web map layer's
// service-info request gave, with the credentials it finally went through with.
package com.esri.android.map;

import com.esri.core.io.UserCredentials;

class LoadResult {

	final Object result;
	final UserCredentials credentials;

	LoadResult(Object result, UserCredentials credentials) {
		this.result = result;
		this.credentials = credentials;
	}
}
