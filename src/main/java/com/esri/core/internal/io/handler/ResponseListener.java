package com.esri.core.internal.io.handler;

import org.apache.http.HttpResponse;

/**
 * Handler for intercepting heterogeneous content response type.
 */
public interface ResponseListener {

	/**
	 * Processes intercepted response for its content type.
	 * 
	 * @param response the intercepted response
	 * @return true, if response was handled and further processing not
	 *         required, false otherwise.
	 */
	boolean onResponseInterception(HttpResponse response);
}
