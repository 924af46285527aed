/*
 * Receives a request's outcome: connected, HTTP error status, exception, body or cancellation.
 */
package com.brivirix.party.http;

public interface HttpCallback {
	public void onConnected();
	public void onHttpError(int statusCode);
	public void onException(Exception e);
	public void onSuccess(byte[] output);
	public void onCancel();

}
