package com.esri.core.tasks.na;

/**
 * Specifies how the NATimeOfDay times are used.
 * 
 */
public enum NATimeOfDayUsage {
	/**
	 * Specifies the NATimeOfDay is to be used as a start time.
	 */
	START_TIME("esriNATimeOfDayUseAsStartTime"),

	/**
	 * Specifies the NATimeOfDay is to be used as an end time.
	 */
	END_TIME("esriNATimeOfDayUseAsEndTime"),

	/**
	 * Specifies the NATimeOfDay is not to be used.
	 */
	NOT_USED("esriNATimeOfDayNotUsed"),
	
	/*
	 * Server default.
	 */
	SERVER_DEFAULT("default");
	
	/**
	 * Holds the service string for this value; toString returns it.
	 */
	String mType;

	private NATimeOfDayUsage(String type) {
		mType = type;
	}

	@Override
	public String toString() {
		return mType;
	}

	/**
	 * Reverse lookup by service string. Returns null for an unknown or null input.
	 */
	public static NATimeOfDayUsage get(String s) {
		for (NATimeOfDayUsage usage : NATimeOfDayUsage.values()) {
			if (usage.mType.equals(s))
				return usage;
		}
		return null;
	}
}
