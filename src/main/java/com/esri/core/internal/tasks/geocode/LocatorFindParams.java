/*
 * Collects the options of a locator find request and converts them into request parameters. These
 * are the caller-supplied extra parameters, the output field list, an optional output spatial
 * reference and an optional search extent.
 */
package com.esri.core.internal.tasks.geocode;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ActionInput;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LocatorFindParams extends ActionInput{

	private static final long serialVersionUID = 1L;
	
	private static final String OUT_FIELDS = "outFields";
	private static final String SEARCH_EXTENT = "searchExtent";
	private static final String OUT_SR = "outSR";
	private static final String SCORE = "Score";
	private static final String COMMA = ",";
	private static final String WILDCARD = "*";

	public SpatialReference outSpatialReference = null;
	public SpatialReference searchSpatialReference = null;
	public Envelope searchExtent = null;
	
	public List<String> outFields;
	
	/**
	 * Any further parameters to send as they are. Entries whose names clash with outFields, outSR
	 * or searchExtent are overwritten.
	 */
	public Map<String, String> extraParams;
	
	@Override
	public Map<String, String> generateRequestParams() {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		
		// extraParams is copied first, so the outFields, outSR and searchExtent entries below
		// replace any of the same names. A null extraParams adds nothing.
		if (extraParams != null)
			map.putAll(extraParams);
		
		StringBuilder outFieldsStr = new StringBuilder();
		// Score is requested unless the list contains the wildcard. For example, null gives
		// "Score", [Addr, City] gives "Score,Addr,City", and [Addr, *] gives just "*".
		if (outFields == null)
			outFieldsStr.append(SCORE);
		else if (outFields.contains(WILDCARD)) {
			outFieldsStr.append(WILDCARD);
		} else {
			outFieldsStr.append(SCORE);
			for (String field: outFields) {
				outFieldsStr.append(COMMA).append(field);
			}
		}
		
		map.put(OUT_FIELDS, outFieldsStr.toString());
		
		if (outSpatialReference != null)
			map.put(OUT_SR, String.valueOf(outSpatialReference.getID()));
		
		// The extent is sent only when it is non-empty and has a spatial reference to serialise
		// with. Otherwise no searchExtent parameter is added.
		if (searchExtent != null && !searchExtent.isEmpty() && searchSpatialReference != null) {
			map.put(SEARCH_EXTENT, GeometryEngine.geometryToJson(searchSpatialReference, searchExtent));
		}
			
		return map;
	}

	@Override
	public boolean validate() {
		// No checks are made, and every input is accepted.
		return true;
	}
	
}
