// Stand-in for the ArcGIS runtime helper com.esri.core.geometry.Latlon, used by the app's map
// screens: builds a polygon from rows of {latitude, longitude} (WGS84 degrees; x = longitude).
package com.esri.core.geometry;

public final class Latlon {

	private Latlon() {
	}

	/** Returns null when fewer than three rows are given. */
	public static Polygon createPolygon(double[][] latLons) {
		if (latLons == null || latLons.length < 3) {
			return null;
		}
		Polygon polygon = new Polygon();
		for (int i = 0; i < latLons.length; i++) {
			if (i == 0) {
				polygon.startPath(latLons[i][1], latLons[i][0]);
			} else {
				polygon.lineTo(latLons[i][1], latLons[i][0]);
			}
		}
		polygon.closeAllPaths();
		return polygon;
	}
}
