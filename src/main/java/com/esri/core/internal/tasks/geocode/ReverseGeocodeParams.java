/*
 * Holds a point to reverse geocode, a search distance and optional spatial references. It turns
 * them into the parameters "location" and "distance", plus "outSR" when an output reference is
 * set.
 */
package com.esri.core.internal.tasks.geocode;

import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ActionInput;

import java.util.LinkedHashMap;
import java.util.Map;

public class ReverseGeocodeParams extends ActionInput {

	private static final long serialVersionUID = 1L;

	public SpatialReference locationSpatialReference;
	public SpatialReference outSpatialReference;

	public double distance;
	public Point location;

	@Override
	public Map<String, String> generateRequestParams() {

		Map<String, String> restParams = new LinkedHashMap<String, String>();

		String locationString;

		// location must be non-null. Without a spatial reference the point is sent as plain "x,y",
		// so (10.5, 20) gives "10.5,20.0". With a reference it is serialised as JSON geometry
		// carrying that reference.
		if (locationSpatialReference == null) {
			locationString = location.getX() + "," + location.getY();
		} else {
			locationString = GeometryEngine.geometryToJson(
					locationSpatialReference, location);
		}
		restParams.put("location", locationString);

		// The double goes through String.valueOf, so a distance of 100 is sent as "100.0".
		restParams.put("distance",
				String.valueOf(distance));

		if (outSpatialReference != null) {
			restParams.put("outSR",
					String.valueOf(outSpatialReference.getID()));
		}

		return restParams;
	}

	@Override
	public boolean validate() {
		// No checks are made, and every input is accepted.
		return true;
	}

}
