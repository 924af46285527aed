package com.esri.core.portal;

/**
 * Exception thrown when an error occurs while trying to execute a request on a
 * portal object. Usually wraps underlying exceptions.
 *
 */
public class PortalException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * Package-private constructors: only this package creates these exceptions.
	 */
	PortalException() {
		super();
	}

	PortalException(String message) {
		super(message);
	}

	PortalException(String message, Throwable throwable) {
		super(message, throwable);
	}

	PortalException(Throwable throwable) {
		super(throwable);
	}
}
