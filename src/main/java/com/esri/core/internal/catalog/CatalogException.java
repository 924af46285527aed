/*
 * Checked exception for catalog failures that keeps its own message copy, which getMessage
 * returns.
 */
package com.esri.core.internal.catalog;

public class CatalogException extends Exception {
	private static final long serialVersionUID = 1L;
	String message = null;

	protected CatalogException() {
		super();
	}

	protected CatalogException(String message) {
		super(message);
		this.message = message;
	}

	protected CatalogException(String message, Throwable e) {
		super(message, e);
		this.message = message;
	}

	protected CatalogException(Throwable e) {
		// Takes the cause's own message, so getMessage gives that text rather than the cause's
		// full description.
		super(e);
		this.message = e.getMessage();
	}

	@Override
	public String getMessage() {
		return message;
	}

}
