package com.esri.core.tasks.na;

/**
 * Indicates whether U-Turns are allowed at junctions.
 */

public enum UTurnRestriction {
	/** U-Turns are allowed at dead ends and junctions */
	ALLOW_BACKTRACK("esriNFSBAllowBacktrack"),

	/** U-Turns are allowed only at dead ends */
	AT_DEAD_ENDS_ONLY("esriNFSBAtDeadEndsOnly"),

	/** U-Turns are not allowed at dead ends and junctions */
	NO_BACKTRACK("esriNFSBNoBacktrack"),

	/** U-Turns are allowed at dead ends and intersections */
	AT_DEAD_ENDS_AND_INTERSECTIONS("esriNFSBAtDeadEndsAndIntersections");

	String mType;

	UTurnRestriction(String type) {

		mType = type;
	}

	/**
	 * Returns a UTurnRestriction enum value given a string. The string is case
	 * sensitive.
	 * 
	 * @param str
	 *            Input string that could be one of the valid UTurnRestriction
	 *            type strings.
	 * @return The UTurnRestriction enum value, or null if none matches.
	 */
	public static UTurnRestriction get(String str) {

		for (UTurnRestriction r : UTurnRestriction.values()) {

			// This matches the service string, not the constant name, so get("NO_BACKTRACK")
			// returns null.
			if (r.mType.equals(str)) {

				return r;
			}
		}

		return null;
	}

	/**
	 * This returns the service string, so get(r.toString()) yields r again.
	 */
	@Override
	public String toString() {

		return mType;
	}
}
