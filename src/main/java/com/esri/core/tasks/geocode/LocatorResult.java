package com.esri.core.tasks.geocode;

import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;

/**
 * Base for geocode results, holding the matched point and its spatial reference. Equality and hash
 * use the location only, so two results at the same point with different spatial references
 * compare equal.
 */
class LocatorResult {

	Point location;

	/**
	 * The spatial reference of the feature.
	 */
	SpatialReference spatialreference;

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		LocatorResult other = (LocatorResult) obj;
		if (location == null) {
			if (other.location != null)
				return false;
		} else if (!location.equals(other.location))
			return false;
		return true;
	}

    /**
     * The location of the point
     *
     * @return - {@link com.esri.core.geometry.Point}
     */
	public Point getLocation() {
		return location;
	}

	/**
	 * Gets the spatial reference of the feature.
	 * 
	 * @return The spatial reference of the feature.
	 */
	public SpatialReference getSpatialreference() {
		return spatialreference;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((location == null) ? 0 : location.hashCode());
		return result;
	}

	/**
	 * Sets the spatial reference of the feature.
	 */
	public void setSpatialreference(SpatialReference sr) {
		this.spatialreference = sr;
	}

}
