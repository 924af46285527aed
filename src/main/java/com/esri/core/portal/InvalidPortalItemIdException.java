package com.esri.core.portal;

/**
 * Thrown when an invalid PortalItem id is provided.
 */
public class InvalidPortalItemIdException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Unchecked, so callers need not declare it. The argument becomes the message.
	 */
	public InvalidPortalItemIdException(String string) {
		super(string);
	}

}
