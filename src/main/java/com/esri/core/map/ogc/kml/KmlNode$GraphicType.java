package com.esri.core.map.ogc.kml;

/**
 * Possible Node graphic types.
 */
public enum KmlNode$GraphicType {
	NONE("none"),
	POINT("point"),
	POLYLINE("polyline"),
	POLYGON("polygon"),
	EXTRUDED_POINT("extruded_point"),
	EXTRUDED_POLYLINE("extruded_polyline"),
	EXTRUDED_POLYGON("extruded_polygon"),
	MODEL("model"),
	MIXED("mixed");
	/**
	 * Only toString uses the label. Parsing matches the upper-cased constant name instead.
	 */
	private String label;
	private KmlNode$GraphicType(String label) { this.label = label; }
	@Override public String toString() { return label; }
};
