// Stand-in for the ArcGIS runtime's com.esri.core.internal.util.ApiConstants: the user agent the
// HTTP requests send, and the one-time start of the (stand-in) native runtime.
package com.esri.core.internal.util;

import com.esri.core.internal.RuntimeHelper;

public final class ApiConstants {

	public static final String USER_AGENT = "ArcGISRuntime-Android-StandIn";

	private static final ApiConstants INSTANCE = new ApiConstants();

	private ApiConstants() {
	}

	public static ApiConstants getInstance() {
		return INSTANCE;
	}

	public void initialize() {
		RuntimeHelper.initialize();
	}

	public boolean isAndroid() {
		return true;
	}
}
