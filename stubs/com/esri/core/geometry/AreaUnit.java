// Stand-in for the ArcGIS runtime's com.esri.core.geometry.AreaUnit: an area unit (square metres base).
package com.esri.core.geometry;

public class AreaUnit extends Unit {

	AreaUnit(int wkid, String name, double squareMeters) {
		super(wkid, name, squareMeters);
	}

	@Override
	public UnitType getUnitType() {
		return UnitType.AREA;
	}

	public double convertFromSquareMeters(double squareMeters) {
		return squareMeters / factor;
	}
}
