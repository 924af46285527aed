/*
 * Holds a distance with its unit name as a GP parameter, read from a JSON object with "distance"
 * and "units" keys and written back through a generic JSON serializer.
 */
package com.esri.core.tasks.ags.geoprocessing;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;

import java.io.IOException;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Geoprocessing linear unit used as input/output of a task.
 * 
 */
public class GPLinearUnit extends GPParameter {
	private static final long serialVersionUID = 1L;

	private double distance;
	private String units;

	public GPLinearUnit() {
		this("");
	}

	public GPLinearUnit(String paramName) {
		super();
		// These defaults make two freshly built units equal: zero distance and an empty unit name.
		distance = 0;
		units = "";
		setParamName(paramName);
		dataType = DATATYPE_GPLINEARUNIT;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		GPLinearUnit other = (GPLinearUnit) obj;
		// Comparing bit patterns makes NaN equal to NaN but 0.0 unequal to -0.0, which keeps
		// equals consistent with hashCode below.
		if (Double.doubleToLongBits(distance) != Double.doubleToLongBits(other.distance))
			return false;
		if (units == null) {
			if (other.units != null)
				return false;
		} else if (!units.equals(other.units))
			return false;
		return true;
	}

	@Override
	public void fromJson(JsonParser parser) throws IOException {
		if (GeometryJsonUtils.isStartObject(parser) == false) {
			throw new EsriServiceException("Unable to parse the Response for this GPLinearUnit.");
		}
		// Keys may come in any order; unknown keys are skipped with their nested content, and an
		// absent key leaves the current field value in place.
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String name = parser.getCurrentName();
			parser.nextToken();
			if ("distance".equals(name)) {
				distance = parser.getDoubleValue();
			} else if ("units".equals(name)) {
				units = parser.getText();
			} else {
				parser.skipChildren();
			}
		}
	}

	@Override
	public String generateValueParams() throws IOException {
		// The JSON text comes from GeometryJsonUtils.toJson applied to this object, so which
		// fields appear is decided there.
		return GeometryJsonUtils.toJson(this);
	}

	/**
	 * 
	 * @return the GPLinear unit value
	 */
	public double getDistance() {
		return distance;
	}

	/**
	 * 
	 * @return the unit of length.
	 */
	public String getUnits() {
		return units;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		long temp;
		temp = Double.doubleToLongBits(distance);
		// The 64 bits of the double are folded into an int by XOR of the high and low halves.
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result + ((units == null) ? 0 : units.hashCode());
		return result;
	}

	/**
	 * 
	 * @param distance
	 *            the GPLinear unit value
	 */
	public void setDistance(double distance) {
		this.distance = distance;
	}

	/**
	 * 
	 * @param units
	 *            the unit of length.
	 */
	public void setUnits(String units) {
		this.units = units;
	}

	@Override
	public String toString() {
		return "GPLinearUnit [distance=" + distance + ", units=" + units + "]";
	}
}
