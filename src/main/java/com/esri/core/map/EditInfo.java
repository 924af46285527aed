package com.esri.core.map;

/**
 * Describes information about editing a feature.
 */
public class EditInfo {

	/** Type of the edit, creation or edit */
	public static enum ACTION_TYPE {
		/** The feature has been created */
		CREATION,
		/** The feature has been edited */
		EDIT
	}

	/** Pattern for displaying the edit date */
	public static enum DATE_DISPLAY_PATTERN {
		/** Template is 'minute' */
		MINUTE,
		/** Template is 'x minutes' */
		MINUTES,
		/** Template is 'seconds' */
		SECONDS,
		/** Template is 'hour' */
		HOUR,
		/** Template is 'x hours' */
		HOURS,
		/** Template is 'weekday' */
		WEEKDAY,
		/** Template is 'full date' */
		FULL;
	}

	/**
	 * Thresholds are in milliseconds. For example, WEEK_MILLIS is 1000*60*60*24*7 = 604,800,000,
	 * which still fits in an int.
	 */
	private static final int MINUTE_MILLIS = 1000 * 60;
	private static final int HOUR_MILLIS = MINUTE_MILLIS * 60;
	private static final int DAY_MILLIS = HOUR_MILLIS * 24;
	private static final int WEEK_MILLIS = DAY_MILLIS * 7;

	/** The user id for the user that performed the edit. */
	String userId;

	/** The date of the edit, in milliseconds since 1970. */
	long dateValue;

	/** The type of edit. */
	ACTION_TYPE action;

	public EditInfo(String userId, long dateValue, ACTION_TYPE action) {
		this.userId = userId;
		this.dateValue = dateValue;
		this.action = action;
	}

	/** Returns the type of edit */
	public ACTION_TYPE getAction() {
		return action;
	}

	/** Returns the date of the edit, in milliseconds since 1970 */
	public long getDateValue() {
		return dateValue;
	}

	/**
	 * Returns the display pattern for the edit date, which is based on how long ago the
	 * feature was created/last edited.
	 */
	public DATE_DISPLAY_PATTERN getDisplayPattern() {
		// Long.MIN_VALUE is treated as "no date". Without this check, currTime - Long.MIN_VALUE
		// would overflow to a negative diff.
		if (dateValue == Long.MIN_VALUE)
			return DATE_DISPLAY_PATTERN.SECONDS;

		long currTime = System.currentTimeMillis();

		DATE_DISPLAY_PATTERN timeFormat = DATE_DISPLAY_PATTERN.SECONDS;
		// A date in the future gives a negative diff and falls into SECONDS.
		long diff = currTime - dateValue;
		// Worked examples: 90,000 ms gives MINUTE, 5,400,000 ms (1.5 h) gives HOUR, 3 days gives
		// WEEKDAY, and 8 days gives FULL.
		if (diff < MINUTE_MILLIS) {
			timeFormat = DATE_DISPLAY_PATTERN.SECONDS;
		} else if (diff >= MINUTE_MILLIS && diff < 2 * MINUTE_MILLIS) {
			timeFormat = DATE_DISPLAY_PATTERN.MINUTE;
		} else if (diff < HOUR_MILLIS) {
			timeFormat = DATE_DISPLAY_PATTERN.MINUTES;
		} else if (diff >= HOUR_MILLIS && diff < 2 * HOUR_MILLIS) {
			timeFormat = DATE_DISPLAY_PATTERN.HOUR;
		} else if (diff < DAY_MILLIS) {
			timeFormat = DATE_DISPLAY_PATTERN.HOURS;
		} else if (diff >= DAY_MILLIS && diff < WEEK_MILLIS) {
			timeFormat = DATE_DISPLAY_PATTERN.WEEKDAY;
		} else {
			timeFormat = DATE_DISPLAY_PATTERN.FULL;
		}

		return timeFormat;
	}

	/** Returns the user id for the user that performed the edit. */
	public String getUserId() {
		return userId;
	}

	@Override
	public String toString() {
		return "EditInfo [Action=" + action + ", UserId=" + userId
				+ ", DateValue=" + dateValue + "]";
	}

}
