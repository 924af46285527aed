package com.esri.core.tasks.identify;

import com.esri.core.geometry.Geometry;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * A single result of an identify operation.
 * 
 */
public class IdentifyResult implements Serializable{

	 
	/**
	 * Changing this value stops instances serialized under the old value from being read back.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The fields are package-private so fromJson can fill them directly; there are no setters. A
	 * property missing from the JSON leaves its default, which is 0 for layerId and null for the
	 * rest.
	 */
	int layerId;
	String layerName;
	Object value;
	String displayFieldName;
	Map<String, Object> attributes;
	Geometry geometry;

	IdentifyResult() {
	 
	}

	/**
	 * Throws EsriServiceException, rather than returning null, when the parser is not at an object
	 * start.
	 */
	public static IdentifyResult fromJson(JsonParser jp) throws IOException {

		if (!GeometryJsonUtils.isStartObject(jp)) {
			throw new EsriServiceException("This identify result cannot be parsed.");
		}

		IdentifyResult identifyResult = new IdentifyResult();

		Map<String, Object> attributes = null;
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String propName = jp.getCurrentName();
			jp.nextToken();
			if ("layerId".equals(propName)) {
				identifyResult.layerId =jp.getIntValue();
			} else if ("layerName".equals(propName)) {
				identifyResult.layerName =jp.getText();
			} else if ("value".equals(propName)) {
				identifyResult.value = jp.getText();
			} else if ("displayFieldName".equals(propName)) {
				identifyResult.displayFieldName = jp.getText();
			} else if ("attributes".equals(propName)) {
				// A new map is made each time "attributes" appears, so a repeated property
				// replaces the earlier map. Within one map, a repeated key keeps its last value.
				attributes = new HashMap<String, Object>();

				while (jp.nextToken() != JsonToken.END_OBJECT) { 
					propName = jp.getCurrentName(); 
					jp.nextToken(); 
					Object attrValue =jp.getText();
					attributes.put(propName, attrValue);
				}
				identifyResult.attributes = attributes;
			} else if ("geometry".equals(propName)) {
				identifyResult.geometry = GeometryJsonUtils.readGeometry(jp);
			} else {
				// Property names other than those listed above are not stored.
				jp.skipChildren();
			}
		}

		return identifyResult;
	}

	/**
	 * Compares all six fields. hashCode folds in the same six, so both must change together.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		IdentifyResult other = (IdentifyResult) obj;
		if (attributes == null) {
			if (other.attributes != null)
				return false;
		} else if (!attributes.equals(other.attributes))
			return false;
		if (displayFieldName == null) {
			if (other.displayFieldName != null)
				return false;
		} else if (!displayFieldName.equals(other.displayFieldName))
			return false;
		if (geometry == null) {
			if (other.geometry != null)
				return false;
		} else if (!geometry.equals(other.geometry))
			return false;
		if (layerId != other.layerId)
			return false;
		if (layerName == null) {
			if (other.layerName != null)
				return false;
		} else if (!layerName.equals(other.layerName))
			return false;
		if (value == null) {
			if (other.value != null)
				return false;
		} else if (!value.equals(other.value))
			return false;
		return true;
	}

	/**
	 * Gets the set of attributes that will be returned with the result. For
	 * example, this may include the name of a state or county that the point
	 * falls within.
	 * 
	 * @return the attributes.
	 */
	public Map<String, Object> getAttributes() {
		return attributes;
	}

	/**
	 * Gets the name of the attribute to use for the display string that
	 * represents the feature.
	 * 
	 * @return the name of the attribute to use for the display string
	 */
	public String getDisplayFieldName() {
		return displayFieldName;
	}

	/**
	 * Gets the geometry of the identified feature.
	 * 
	 * @return the geometry of the identified feature.
	 */
	public Geometry getGeometry() {
		return geometry;
	}

	/**
	 * Gets the ID of the layer in which the identified feature is located.
	 * 
	 * @return the ID of the layer.
	 */
	public int getLayerId() {
		return layerId;
	}

	/**
	 * Gets the name of the layer.
	 * 
	 * @return the name of the layer.
	 */
	public String getLayerName() {
		return layerName;
	}

	/**
	 * Gets a value that represents the feature.
	 * 
	 * @return a value that represents the feature.
	 */
	public Object getValue() {
		return value;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((attributes == null) ? 0 : attributes.hashCode());
		result = prime * result
				+ ((displayFieldName == null) ? 0 : displayFieldName.hashCode());
		result = prime * result
				+ ((geometry == null) ? 0 : geometry.hashCode());
		result = prime * result + layerId;
		result = prime * result
				+ ((layerName == null) ? 0 : layerName.hashCode());
		result = prime * result + ((value == null) ? 0 : value.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "IdentifyResult [layerId=" + layerId + ", layerName="
				+ layerName + ", value=" + value + ", displayFieldName="
				+ displayFieldName + ", attributes=" + attributes
				+ ", geometry=" + geometry + "]";
	}

}
