/*
 * Describes a locator service as parsed from its JSON description. It holds lists of address,
 * candidate and intersection-candidate field descriptions, the single-line address field,
 * free-form locator properties, a description text and the spatial reference. fromJson is the main
 * entry point and fills each list in the order its elements appear, while the package-private
 * setters replace whole collections. The getters hand out the stored lists and map themselves, so
 * a caller's changes show up in this object.
 */
package com.esri.core.tasks.geocode;

import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
public class LocatorServiceInfo {

	/**
	 * Starts as an empty list, so a response without addressFields yields an empty list rather
	 * than null; the other two lists and the property map start empty the same way.
	 */
	private List<LocatorFieldInfo> addressFields = new ArrayList<LocatorFieldInfo>();

	private List<LocatorFieldInfo> candidateFields = new ArrayList<LocatorFieldInfo>();

	private List<LocatorFieldInfo> intersectionCandidateFields = new ArrayList<LocatorFieldInfo>();

    private LocatorFieldInfo singleLineAddressField = null;

	private Map<String, String> locatorProperties = new HashMap<String, String>();

	private String serviceDescription;

	private SpatialReference spatialReference;

	public static LocatorServiceInfo fromJson(JsonParser parser)
			throws JsonParseException, IOException {
		// Fails with EsriServiceException unless GeometryJsonUtils.isStartObject accepts the
		// parser's position as the start of an object.
		if (!GeometryJsonUtils.isStartObject(parser)) {
			throw new EsriServiceException("This response cannot be parsed.");
		}

		LocatorServiceInfo info = new LocatorServiceInfo();

		// Each pass takes a key, steps onto its value and must consume that value fully before the
		// next key is read; unrecognized keys are consumed by skipChildren.
		while (parser.nextToken() != JsonToken.END_OBJECT) {

			String currentname = parser.getCurrentName();

			parser.nextToken();
			if ("addressFields".equals(currentname)) {
				// The parser sits on the array's opening bracket here. Each nextToken moves to the
				// next element's first token, which is handed to LocatorFieldInfo.fromJson, and
				// the closing bracket ends the loop. An empty array adds nothing.
				while (parser.nextToken() != JsonToken.END_ARRAY) {
					LocatorFieldInfo inf = LocatorFieldInfo.fromJson(parser);
					info.addressFields.add(inf);
				}
			} else if ("singleLineAddressField".equals(currentname)) {
				// This is a single object, not an array; a repeated key replaces the earlier
				// value.
				info.singleLineAddressField = LocatorFieldInfo
						.fromJson(parser);
			} else if ("candidateFields".equals(currentname)) {
				while (parser.nextToken() != JsonToken.END_ARRAY) {
                    LocatorFieldInfo inf = LocatorFieldInfo.fromJson(parser);
                    info.candidateFields.add(inf);
				}
			} else if ("intersectionCandidateFields".equals(currentname)) {
				while (parser.nextToken() != JsonToken.END_ARRAY) {
                    LocatorFieldInfo inf = LocatorFieldInfo.fromJson(parser);
                    info.intersectionCandidateFields.add(inf);
				}
			} else if ("serviceDescription".equals(currentname)) {
				info.serviceDescription = parser.getText();
			} else if ("spatialReference".equals(currentname)) {
				info.spatialReference = SpatialReference.fromJson(parser);
			} else if ("locatorProperties".equals(currentname)) {
				// Property values are stored in their text form whatever their JSON type; a
				// repeated name keeps the last value.
				while (parser.nextToken() != JsonToken.END_OBJECT) {
					currentname = parser.getCurrentName();
					parser.nextToken();
					info.locatorProperties.put(currentname, parser.getText());
				}
			} else {
				parser.skipChildren();
			}
		}
		return info;
	}

	public List<LocatorFieldInfo> getAddressFields() {
		return this.addressFields;
	}

	public List<LocatorFieldInfo> getCandidateFields() {
		return candidateFields;
	}

	public List<LocatorFieldInfo> getIntersectionCandidateFields() {
		return intersectionCandidateFields;
	}

	public Map<String, String> getLocatorProperties() {
		return this.locatorProperties;
	}

	public String getServiceDescription() {
		return this.serviceDescription;
	}

	public LocatorFieldInfo getSingleLineAddressField() {
		return this.singleLineAddressField;
	}

	public SpatialReference getSpatialReference() {
		return this.spatialReference;
	}

	void setAddressFields(List<LocatorFieldInfo> addressFields) {
		this.addressFields = addressFields;
	}

	void setCandidateFields(List<LocatorFieldInfo> candidateFields) {
		this.candidateFields = candidateFields;
	}

	void setIntersectionCandidateFields(
			List<LocatorFieldInfo> intersectionCandidateFields) {
		this.intersectionCandidateFields = intersectionCandidateFields;
	}

	void setServiceDescription(String serviceDescription) {
		this.serviceDescription = serviceDescription;
	}

	void setSingleLineAddressField(LocatorFieldInfo singleLineAddressField) {
		this.singleLineAddressField = singleLineAddressField;
	}

	void setSpatialReference(SpatialReference spatialReference) {
		this.spatialReference = spatialReference;
	}

	@Override
	public String toString() {
		// Lists every parsed part except singleLineAddressField.
		return "GeocodeServiceInfo [addressFields=" + addressFields
				+ ", candidateFields=" + candidateFields
				+ ", intersectionCandidateFields="
				+ intersectionCandidateFields + ", locatorProperties="
				+ locatorProperties + ", serviceDescription="
				+ serviceDescription + ", spatialReference=" + spatialReference
				+ "]";
	}
}
