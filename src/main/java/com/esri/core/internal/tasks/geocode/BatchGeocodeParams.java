/*
 * Holds the inputs of a batch geocode request and turns them into request parameters.
 * generateRequestParams serialises the address list into a records JSON string under "addresses",
 * and adds outSR when a spatial reference is set.
 */
package com.esri.core.internal.tasks.geocode;

import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ActionInput;
import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.StringWriter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonGenerator;

import java.io.IOException;
public class BatchGeocodeParams extends ActionInput {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * This is optional, and only its ID is sent.
	 */
	public SpatialReference spatialReference = null;
	
	/**
	 * Each map is one address record, mapping field names to values. A key equal to OBJECTID in
	 * any letter case sets the record's id.
	 */
	public List<Map<String, String>> addresses;
	
	private String buildAddressesJson() throws IOException {
		if (addresses == null) {
			return null;
		}
		// The output has the shape {"records":[{"attributes":{"OBJECTID":n, field:value, ...}},
		// ...]}. For example, records [{Address:a}, {OBJECTID:"7", Address:b}, {Address:c}] get
		// the ids 0, 7 and 1.
		StringWriter stringWriter = new StringWriter();
		JsonGenerator json = GeometryJsonUtils.createGenerator(stringWriter);
		json.writeStartObject();
		json.writeArrayFieldStart("records");
		int index=0;
		for (Map<String, String> singleAddr : addresses) {
			json.writeStartObject();
			json.writeFieldName("attributes");
			json.writeStartObject();
			json.writeFieldName("OBJECTID");
			// A record without an OBJECTID key in any letter case gets the next counter value,
			// starting at 0. A supplied OBJECTID must parse as an int, or Integer.parseInt throws
			// NumberFormatException.
			String idKey = null;
			// If several keys match when case is ignored, the last one iterated wins.
			for (String key : singleAddr.keySet()) {
				if ("OBJECTID".equalsIgnoreCase(key)) {
					idKey = key;
				}
			}
			if (idKey == null){
				json.writeNumber(index++);
			} else {
				json.writeNumber(Integer.parseInt(singleAddr.get(idKey)));
			}
			// The remaining fields are written as JSON strings, in the map's own iteration order.
			for (String key : singleAddr.keySet()) {
				if (!"OBJECTID".equalsIgnoreCase(key)) {
					json.writeFieldName(key);
					json.writeString(singleAddr.get(key));
				}	
			}
			json.writeEndObject();
			json.writeEndObject();
		}
		json.writeEndArray();
		json.writeEndObject();
		json.close();

		String addressStr = stringWriter.toString();
		return addressStr;
	}
	
	@Override
	public Map<String, String> generateRequestParams() throws IOException {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		
		// A null address list puts a null value under "addresses".
		params.put("addresses", buildAddressesJson());

		if (spatialReference!=null)
			params.put("outSR", String.valueOf(spatialReference.getID()));
		
		return params;
	}

	@Override
	public boolean validate() {
		// No checks are made, and every input is accepted.
		return true;
	}
}
