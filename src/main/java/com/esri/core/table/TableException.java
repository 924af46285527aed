package com.esri.core.table;

/**
 * Indicates an error with a table data, process, or transaction attempt.
 * 
 */
public class TableException extends Exception {

	/**
	 * Create a new instance with no detail messages
	 */
	public TableException() {
		// No detail message is set, so getMessage() returns null for this instance.
		super();
	}

	/**
	 * Create a new instance specifying a detail message
	 * 
	 * @param message
	 *            - the error detail message.
	 */
	public TableException(String message) {
		// The message is passed through as given. A null message behaves like the no-argument
		// constructor.
		super(message);
	}

}
