// Stand-in for the ArcGIS runtime's com.esri.core.geometry.LinearUnit: a length unit (metres base).
package com.esri.core.geometry;

public class LinearUnit extends Unit {

	LinearUnit(int wkid, String name, double meters) {
		super(wkid, name, meters);
	}

	@Override
	public UnitType getUnitType() {
		return UnitType.LINEAR;
	}

	public double convertToMeters(double value) {
		return value * factor;
	}

	public double convertFromMeters(double meters) {
		return meters / factor;
	}
}
