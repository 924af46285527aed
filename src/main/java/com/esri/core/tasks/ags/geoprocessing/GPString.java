package com.esri.core.tasks.ags.geoprocessing;

import java.io.EOFException;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

import java.io.IOException;
/**
 * GPString is a sub type of GPParameter. Use this class to send or receive a
 * String.
 */
public class GPString extends GPParameter {
	private static final long serialVersionUID = 1L;

	/**
	 * Holds the string value, or the JSON text of a non-string value.
	 */
	private String value;

	/**
	 * Creates a GPString object.
	 */
	public GPString() {
		this("");
	}

	/**
	 * Creates a GPString object of a certain parameter name.
	 * 
	 * @param paramName
	 *            the name of the parameter.
	 */
	public GPString(String paramName) {
		super();
		this.setParamName(paramName);
		this.dataType = "GPString";
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		GPString other = (GPString) obj;
		if (value == null) {
			if (other.value != null)
				return false;
		} else if (!value.equals(other.value))
			return false;
		return true;
	}

	@Override
	public void fromJson(JsonParser jp) throws EOFException, JsonMappingException, IOException {
		JsonToken token = jp.getCurrentToken();
		// A string token gives its text directly. A null or non-string token falls through to the
		// tree branch.
		if (token != null && token == JsonToken.VALUE_STRING) {
			if (jp.getCodec() != null) {
				value = jp.readValueAsTree().asText();
			} else {
				value = jp.getText();
			}
		} else {
			// Non-string values are kept as their JSON text
			JsonNode node = new ObjectMapper().readTree(jp);
			// A null node leaves value null.
			value = node == null ? null : node.toString();
		}
	}

	@Override
	public String generateValueParams() {
		// The value is sent as is, without JSON quoting.
		return value;
	}

	/**
	 * Gets the value that is associated with this GPString object.
	 * 
	 * @return the value that is associated with this GPString object.
	 */
	public String getValue() {
		return value;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((value == null) ? 0 : value.hashCode());
		return result;
	}

	/**
	 * Sets the value that is associated with this GPString object.
	 * 
	 * @param value
	 *            the value that is associated with this GPString object.
	 */
	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		// Returns value itself, so the result may be null.
		return value;
	}

}
