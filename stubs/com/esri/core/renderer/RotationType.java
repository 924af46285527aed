// Stand-in for the ArcGIS runtime's com.esri.core.renderer.RotationType: how a renderer's rotation
// angles are measured; getValue gives the REST value of "rotationType".
package com.esri.core.renderer;

public enum RotationType {
	ARITHMETIC("arithmetic"), GEOGRAPHIC("geographic");

	private final String value;

	RotationType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	/** The type written as value (ignoring case), or null when the text names none. */
	public static RotationType fromString(String value) {
		for (RotationType t : values()) {
			if (t.value.equalsIgnoreCase(value)) {
				return t;
			}
		}
		return null;
	}
}
