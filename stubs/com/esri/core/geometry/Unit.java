// Stand-in for the ArcGIS runtime's com.esri.core.geometry.Unit (not in esri-geometry-api):
// a unit of measure known by its well-known id, with the conversions GeometryEngineCore,
// SpatialReference and WMTSLayer call.
package com.esri.core.geometry;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class Unit {

	public enum UnitType {
		ANGULAR, LINEAR, AREA, UNKNOWN
	}

	/** Unit names as the REST services write them (esriMeters, ...). */
	public enum EsriUnit {
		UNKNOWN("esriUnknownUnits"), INCHES("esriInches"), FEET("esriFeet"), YARDS("esriYards"),
		MILES("esriMiles"), NAUTICAL_MILES("esriNauticalMiles"), MILLIMETERS("esriMillimeters"),
		CENTIMETERS("esriCentimeters"), DECIMETERS("esriDecimeters"), METERS("esriMeters"),
		KILOMETERS("esriKilometers"), DECIMAL_DEGREES("esriDecimalDegrees");

		private final String value;

		EsriUnit(String value) {
			this.value = value;
		}

		public static EsriUnit get(String value) {
			for (EsriUnit u : values()) {
				if (u.value.equalsIgnoreCase(value) || u.name().equalsIgnoreCase(value)) {
					return u;
				}
			}
			return UNKNOWN;
		}

		@Override
		public String toString() {
			return value;
		}
	}

	private static final Pattern WKT_UNIT = Pattern
			.compile("UNIT\\[\"([^\"]*)\",([-+0-9.eE]+)(?:,AUTHORITY\\[\"[^\"]*\",\"?(\\d+)\"?\\])?\\]");

	private final int wkid;
	private final String name;
	/** Size of one unit in the base unit of its type (metres, radians, square metres). */
	final double factor;

	Unit(int wkid, String name, double factor) {
		this.wkid = wkid;
		this.name = name;
		this.factor = factor;
	}

	public int getID() {
		return wkid;
	}

	public String getName() {
		return name;
	}

	public abstract UnitType getUnitType();

	/** Creates the unit with the given well-known id; unknown ids throw IllegalArgumentException. */
	public static Unit create(int wkid) {
		switch (wkid) {
		case 9001: return new LinearUnit(wkid, "Meter", 1.0);
		case 9002: return new LinearUnit(wkid, "Foot", 0.3048);
		case 9003: return new LinearUnit(wkid, "Foot_US", 1200.0 / 3937.0);
		case 9030: return new LinearUnit(wkid, "Nautical_Mile", 1852.0);
		case 9035:
		case 9093: return new LinearUnit(wkid, "Mile_US", 1609.344);
		case 9036: return new LinearUnit(wkid, "Kilometer", 1000.0);
		case 9101: return new AngularUnit(wkid, "Radian", 1.0);
		case 9102: return new AngularUnit(wkid, "Degree", Math.PI / 180.0);
		case 9105: return new AngularUnit(wkid, "Grad", Math.PI / 200.0);
		default:
			throw new IllegalArgumentException("Unknown unit id: " + wkid);
		}
	}

	/** Reads the last UNIT[...] of a WKT text: linear for a projected system, angular otherwise. */
	public static Unit fromWKT(String wkt) {
		if (wkt == null) {
			return null;
		}
		Matcher m = WKT_UNIT.matcher(wkt);
		String unitName = null, code = null;
		double f = 0;
		while (m.find()) {
			unitName = m.group(1);
			f = Double.parseDouble(m.group(2));
			code = m.group(3);
		}
		if (unitName == null) {
			return null;
		}
		int id = code != null ? Integer.parseInt(code) : 0;
		if (wkt.trim().toUpperCase(Locale.US).startsWith("PROJCS")) {
			return new LinearUnit(id, unitName, f);
		}
		return new AngularUnit(id, unitName, f);
	}

	public static double convertUnits(double value, Unit from, Unit to) {
		checkTypes(from, to);
		return value * from.factor / to.factor;
	}

	public static void convertUnits(double[] values, int count, Unit from, Unit to, double[] out) {
		checkTypes(from, to);
		double k = from.factor / to.factor;
		for (int i = 0; i < count; i++) {
			out[i] = values[i] * k;
		}
	}

	private static void checkTypes(Unit from, Unit to) {
		if (from.getUnitType() != to.getUnitType()) {
			throw new IllegalArgumentException("Units of different types");
		}
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Unit && ((Unit) o).wkid == wkid && ((Unit) o).factor == factor;
	}

	@Override
	public int hashCode() {
		return wkid;
	}

	@Override
	public String toString() {
		return name;
	}

	static final class AngularUnit extends Unit {
		AngularUnit(int wkid, String name, double radians) {
			super(wkid, name, radians);
		}

		@Override
		public UnitType getUnitType() {
			return UnitType.ANGULAR;
		}
	}
}
