package com.esri.core.tasks.geocode;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.geocode.LocatorFindParams;

import java.util.HashMap;
import java.util.List;

/**
 * Holds the inputs of a single-line find request. Values are stored as given and only checked when
 * getParams builds the request map.
 */
public class LocatorFindParameters {

	private static final String DISTANCE_KEY = "distance";
	private static final String MAX_LOCATION_KEY = "maxLocations";
	private static final String TEXT_KEY = "text";
	private static final String BBOX_KEY = "bbox";
	private static final String SOURCE_COUNTRY_KEY = "sourceCountry";
	private static final String LOCATION_KEY = "location";
    private static final String MAGIC_KEY_KEY = "magicKey";
	private String text = null;
	/**
	 * The default of 10 is sent. Zero or a negative value leaves the key out of the request.
	 */
	private int maxLocations = 10;
	private String sourceCountry;
	private Envelope searchExtent;
	/**
	 * Shared by the search extent and the location. setSearchExtent and setLocation both overwrite
	 * it, so the spatial reference from the later call applies to both geometries.
	 */
	private SpatialReference inSR;
	private Point location;
	/**
	 * Zero by default, which keeps the distance key out of the request.
	 */
	private double distance;
    private String magicKey = null;
	private SpatialReference outSR;
	private List<String> outFields;

	/**
	 * Constructor
	 * 
	 * @param text
	 *            Specifies the single line input address to geocode.
	 */
	public LocatorFindParameters(String text) {
		this.text = text;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		LocatorFindParameters other = (LocatorFindParameters) obj;
		if (inSR == null) {
			if (other.inSR != null)
				return false;
		} else if (!inSR.equals(other.inSR))
			return false;
		if (maxLocations != other.maxLocations)
			return false;
		if (outFields == null) {
			if (other.outFields != null)
				return false;
		} else if (!outFields.equals(other.outFields))
			return false;
		if (outSR == null) {
			if (other.outSR != null)
				return false;
		} else if (!outSR.equals(other.outSR))
			return false;
		if (searchExtent == null) {
			if (other.searchExtent != null)
				return false;
		} else if (!searchExtent.equals(other.searchExtent))
			return false;
		if (sourceCountry == null) {
			if (other.sourceCountry != null)
				return false;
		} else if (!sourceCountry.equals(other.sourceCountry))
			return false;
		if (text == null) {
			if (other.text != null)
				return false;
		} else if (!text.equals(other.text))
			return false;
		if (location == null) {
			if (other.location != null)
				return false;
		} else if (!location.equals(other.location))
			return false;
		if (distance != other.distance)
			return false;
		return true;
	}

	public double getDistance() {
		return distance;
	}

	/**
	 * Gets the spatial reference of the input geometry specified in the
	 * setSearchExtent() and setLocation() methods.
	 * 
	 * @return A spatial reference.
	 */
	public SpatialReference getInSR() {
		return inSR;
	}

	/**
	 * Gets the location of the reference point around which to filter results.
	 * 
	 * @return A point in the spatial reference specified in
	 *         setLocation(geometry, sr).
	 */
	public Point getLocation() {
		return location;
	}

	/**
	 * Returns the maximum number of candidates to return.
	 * 
	 * @return The maximum number of candidates to return. Default is 10.
	 */
	public int getMaxLocations() {
		return maxLocations;
	}

	/**
	 * Returns the list of fields that should be included with each returned
	 * result.
	 * 
	 * @return The list of fields that should be included in the result set.
	 */
	public List<String> getOutFields() {
		return outFields;
	}

	/**
	 * Returns the spatial reference of the returned candidate.
	 * 
	 * @return The spatial reference of the returned candidate.
	 */
	public SpatialReference getOutSR() {
		return outSR;
	}

	/**
	 * Builds the request as a string map. Optional keys are added only when set, so unset values
	 * are left out rather than sent empty.
	 */
	LocatorFindParams getParams() {
		LocatorFindParams params = new LocatorFindParams();
		params.extraParams = new HashMap<String, String>();
		// The text key is always added, even when text is null.
		params.extraParams.put(TEXT_KEY, this.getText());

		// check extent
		Envelope ext = getSearchExtent();
		// An empty extent, or one with no spatial reference, is dropped rather than sent without
		// its coordinate system.
		if (ext != null && !ext.isEmpty() && getInSR() != null) {
			String bbox = GeometryEngine.geometryToJson(getInSR(), ext);
			params.extraParams.put(BBOX_KEY, bbox);
		}

		if (maxLocations > 0) {
			params.extraParams.put(MAX_LOCATION_KEY,
					String.valueOf(maxLocations));
		}

		if (sourceCountry != null && sourceCountry.length() > 0) {
			params.extraParams.put(SOURCE_COUNTRY_KEY, this.getSourceCountry());
		}

		// Unlike the extent, the location is written even when inSR is null.
		if (location != null) {
			params.extraParams.put(LOCATION_KEY,
					GeometryEngine.geometryToJson(this.getInSR(), location));
			// Distance is sent only together with a location. For example, distance 500 with no
			// location adds no key.
			if (distance > 0) {
				params.extraParams.put(DISTANCE_KEY,
						String.valueOf(this.distance));
			}
		}

        // magicKey can only be set from within the package and is passed only when non-null. An
        // empty string is still sent.
        if (magicKey != null) {
            params.extraParams.put(MAGIC_KEY_KEY, magicKey);
        }

		// The list and spatial reference are handed over as the same objects, so later changes to
		// the caller's outFields list show up in the built params.
		params.outFields = this.getOutFields();
		params.outSpatialReference = this.getOutSR();

		return params;
	}

	/**
	 * Returns the extent used to filter the results.
	 * 
	 * @return The search extent.
	 */
	public Envelope getSearchExtent() {
		return searchExtent;
	}

	/**
	 * Returns the source country to geocode in.
	 * 
	 * @return The source country to geocode in.
	 */
	public String getSourceCountry() {
		return sourceCountry;
	}

	/**
	 * Gets the single-line input address to be geocoded.
	 * 
	 * @return String containing a single-line address.
	 */
	public String getText() {
		return text;
	}

	/**
	 * Uses a subset of the fields compared in equals (distance is left out), so equal objects
	 * still hash alike.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((inSR == null) ? 0 : inSR.hashCode());
		result = prime * result + maxLocations;
		result = prime * result
				+ ((outFields == null) ? 0 : outFields.hashCode());
		result = prime * result + ((outSR == null) ? 0 : outSR.hashCode());
		result = prime * result
				+ ((searchExtent == null) ? 0 : searchExtent.hashCode());
		result = prime * result
				+ ((sourceCountry == null) ? 0 : sourceCountry.hashCode());
		result = prime * result + ((text == null) ? 0 : text.hashCode());
		result = prime * result + ((location == null) ? 0 : location.hashCode());
		return result;
	}

	/**
	 * If used, limits the request to addresses near the specified location.
	 * 
	 * @param distance
	 *            The distance from the specified location within which to
	 *            search.
	 */
	public void setDistance(double distance) {
		this.distance = distance;
	}

	/**
	 * Sets the location and spatial reference of a location to be used with setDistance(). 
	 * The distance from this location will be used to filter results.
	 * 
	 * @param location
	 *            Sets the coordinates used as reference point around which to
	 *            filter results.
	 * @param inSR
	 *            Spatial reference of 'location'.
	 */
	public void setLocation(Point location, SpatialReference inSR) {
		// Also replaces the spatial reference used for the search extent.
		this.location = location;
		this.inSR = inSR;
	}

    void setMagicKey(String magicKey) {
        this.magicKey = magicKey;
    }

	/**
	 * Sets the maximum number of results to return from a query.
	 * 
	 * @param max
	 *            Sets the maximum number of results to return. Default is 10.
	 */
	public void setMaxLocations(int max) {
		this.maxLocations = max;
	}

	/**
	 * Sets list of field names to include in the returned result set.
	 * 
	 * @param fieldNames
	 *            A list of field names.
	 */
	public void setOutFields(List<String> fieldNames) {
		this.outFields = fieldNames;
	}

	/**
	 * Sets the spatial reference of the returned feature.
	 * 
	 * @param sr
	 *            The spatial reference of the result feature.
	 */
	public void setOutSR(SpatialReference sr) {
		this.outSR = sr;
	}

	/**
	 * Sets the extent to be used to filter the candidates. 
	 * Locations outside the search are not returned in the result set. 
	 * This parameter can be used to limit the returned candidates to a desired spatial area.
	 * 
	 * 
	 * @param ext
	 *            extent used to filter the results.
	 * @param sr
	 *            The spatial reference of the extent.
	 */
	public void setSearchExtent(Envelope ext, SpatialReference sr) {
		// Also replaces the spatial reference used for the location.
		this.searchExtent = ext;
		this.inSR = sr;
	}

	/**
	 * Sets the source country to geocode in.
	 * 
	 * @param sourceCountry
	 *            The source country to geocode in.
	 */
	public void setSourceCountry(String sourceCountry) {
		this.sourceCountry = sourceCountry;
	}

	/**
	 * Sets the single-line input address to be geocoded.
	 * 
	 * @param text
	 *            String containing a single-line address.
	 */
	public void setText(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return "LocatorFindParameters [text=" + text + ", maxLocations="
				+ maxLocations + ", sourceCountry=" + sourceCountry
				+ ", searchExtent=" + searchExtent + ", inSR=" + inSR
				+ ", location=" + location + ", distance=" + distance
				+ ", outSR=" + outSR + ", outFields=" + outFields + "]";
	}
}
