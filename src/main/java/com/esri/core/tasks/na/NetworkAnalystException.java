package com.esri.core.tasks.na;

/**
 * Exception class used by esri network analyst tasks.
 * 
 */
class NetworkAnalystException extends RuntimeException {
	private static final long serialVersionUID = 1L;
	/**
	 * Kept here and returned by getMessage, because super() receives no message.
	 */
	private String mMessage;

	/**
	 * Creates the exception with the given message.
	 * 
	 * @param msg
	 */
	public NetworkAnalystException(String msg) {
		super();
		mMessage = msg;
	}

	/**
	 * Creates the exception from the messages of the given solve conditions,
	 * one message per line.
	 * 
	 * @param conditions
	 * @param mParameters
	 */
	public NetworkAnalystException(SolveCondition[] conditions,
			RouteParameters mParameters) {
		// Every message ends with a newline, including the last. Null conditions and conditions
		// with no messages add nothing, so such input yields an empty message; a null array throws
		// NullPointerException.
		super();
		StringBuilder sb = new StringBuilder();

		for (SolveCondition condition : conditions) {
			if (condition == null)
				continue;
			String[] msg = condition.getMessagesForCondition(mParameters);

			if (msg != null) {
				for (String m : msg) {
					sb.append(m + "\n");
				}
			}
		}
		mMessage = sb.toString();
	}

	@Override
	public String getMessage() {
		return mMessage;
	}
}
