package com.esri.core.tasks.na;

/**
 * Specifies the direction of travel.
 * 
 */
public enum NATravelDirection {
	/**
	 * Travel is away from facilities.
	 */
	FROM_FACILITY("esriNATravelDirectionFromFacility"),

	/**
	 * Travel is towards facilities.
	 */
	TO_FACILITY("esriNATravelDirectionToFacility"), 
	
	/**
	 * Server default.
	 */
	SERVER_DEFAULT("default");
	
	/**
	 * Holds the service string for this value; toString returns it.
	 */
	String mType;

	private NATravelDirection(String type) {
		mType = type;
	}

	@Override
	public String toString() {
		return mType;
	}

	/**
	 * Reverse lookup by service string. Returns null for an unknown or null input.
	 */
	public static NATravelDirection get(String s) {
		for (NATravelDirection direction : NATravelDirection.values()) {
			if (direction.mType.equals(s))
				return direction;
		}
		return null;
	}
}
