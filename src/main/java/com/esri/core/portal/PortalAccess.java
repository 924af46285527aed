package com.esri.core.portal;

import java.util.EnumSet;

/**
 * This enumeration represents the 4 possible values for {@code access} on
 * Groups and Items.  It is a read-only property.
 *
 */
public enum PortalAccess {
	/**
	 * Indicates an item is private (can only be accessed by its creator).
	 */
	PRIVATE("private"),
	/**
	 * Indicates an item is shared to the groups the item has been shared to
	 */
	SHARED("shared"),
	/**
	 * Indicates an item is accessible to all users within the organization
	 */
	ORGANIZATION("org"),
	/**
	 * Indicates an item is publicly accessible
	 */
	PUBLIC("public");

	String value;

	private PortalAccess(String value) {
		this.value = value;
	}

	/**
	 * Matches the wire value exactly and case-sensitively, such as "org". "ORGANIZATION" in any
	 * case maps only for older portals. Null or unmatched input gives null.
	 */
	static PortalAccess fromString(String value, boolean isPreVersion1_6) {
		if (value != null) {
			for (PortalAccess item : EnumSet.allOf(PortalAccess.class)) {
				if (item.toString().equals(value)) {
					return item;
				}
			}
			if (isPreVersion1_6 && (value.equalsIgnoreCase("ORGANIZATION"))) {
				return ORGANIZATION;
			}
		}
		return null;
	}

	/**
	 * fromString compares against this value, so changing it breaks parsing.
	 */
	@Override
	public String toString() {
		return value;
	}

}
