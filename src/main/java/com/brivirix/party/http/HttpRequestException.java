package com.brivirix.party.http;

/**
 * Thrown when a request is started on a client that has been cancelled.
 */
public class HttpRequestException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public HttpRequestException(String message) {
		super(message);
	}
}
