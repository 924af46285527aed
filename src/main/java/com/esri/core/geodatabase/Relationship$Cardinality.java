package com.esri.core.geodatabase;

public enum Relationship$Cardinality {

	ONE_TO_ONE("esriRelCardinalityOneToOne"),

	ONE_TO_MANY("esriRelCardinalityOneToMany"),

	MANY_TO_MANY("esriRelCardinalityManyToMany");

	String value;

	Relationship$Cardinality(String value) {
		this.value = value;
	}

	/**
	 * Exact, case-sensitive match on the service string. Unknown or null input returns null.
	 */
	public static Relationship$Cardinality get(String value) {
		for (Relationship$Cardinality card : Relationship$Cardinality.values()) {
			if (card.value.equals(value)) {
				return card;
			}
		}
		return null;
	}

	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		// For example, ONE_TO_MANY prints as ONE_TO_MANY(esriRelCardinalityOneToMany).
		return super.toString() + "(" + value + ")";
	}
}
