package com.esri.core.geodatabase;

public enum Relationship$Role {

	ORIGIN("esriRelRoleOrigin"),

	DESTINATION("esriRelRoleDestination");

	String value;

	Relationship$Role(String value) {
		this.value = value;
	}

	/**
	 * Exact, case-sensitive match on the service string. Unknown or null input returns null.
	 */
	public static Relationship$Role get(String value) {
		for (Relationship$Role role : Relationship$Role.values()) {
			if (role.value.equals(value)) {
				return role;
			}
		}
		return null;
	}

	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		return super.toString() + "(" + value + ")";
	}
}
