package com.esri.core.tasks.geocode;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.geocode.LocatorFindParams;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Wrapper over a LocatorFindParams whose getters and setters read and write its fields directly.
 * Setters copy the given map and list, but getters return the stored objects, so changes made
 * through a getter reach the request.
 */
public class LocatorGeocodeParameters {
	final LocatorFindParams internalParams = new LocatorFindParams();

	public Map<String, String> getAddressFields() {
		return internalParams.extraParams;
	}

	public SpatialReference getInSR() {
		return internalParams.searchSpatialReference;
	}

	public List<String> getOutFields() {
		return internalParams.outFields;
	}

	public SpatialReference getOutSR() {
		return internalParams.outSpatialReference;
	}

    /**
     * Returns the extent used to filter the results.
     *
     * @return The search extent.
     */
	public Envelope getSearchExtent() {
		return internalParams.searchExtent;
	}

    /**
     * @param addressFields - A map of fields and their values.
     */
	public void setAddressFields(Map<String, String> addressFields) {
		// A LinkedHashMap keeps the caller's iteration order of the address fields. Null clears
		// them.
		this.internalParams.extraParams = addressFields == null ? null
				: new LinkedHashMap<String, String>(addressFields);
	}

	/**
	 * Sets list of field names to include in the returned result set.
	 * 
	 * @param fieldNames
	 *            A list of field names.
	 */
	public void setOutFields(List<String> fieldNames) {
		internalParams.outFields = fieldNames == null ? null
				: new ArrayList<String>(fieldNames);
	}

	/**
	 * Sets the spatial reference of the returned feature.
	 * 
	 * @param sr
	 *            The spatial reference of the result.
	 */
	public void setOutSR(SpatialReference sr) {
		internalParams.outSpatialReference = sr;
	}

	/**
	 * Sets the extent to be used to filter the results.
	 * 
	 * @param extent
	 *            extent used to filter the results.
	 * @param sr
	 *            The spatial reference of the extent.
	 */
	public void setSearchExtent(Envelope extent, SpatialReference sr) {
		internalParams.searchExtent = extent;
		// getInSR returns this same spatial reference.
		internalParams.searchSpatialReference = sr;
	}
}
