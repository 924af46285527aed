package com.esri.core.tasks.ags.geoprocessing;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * Allow user to handle parameter types GPBoolean while working with
 * {@link com.esri.core.tasks.ags.geoprocessing.GPExecuteTask GPExecuteTask}.
 */
public class GPBoolean extends GPParameter {

	private static final long serialVersionUID = 1L;
	private boolean value;

	/**
	 * Constructs a new GPBoolean instance with empty name string.
	 */
	public GPBoolean() {
		this("");
	}
	
	/**
	 * @param paramName A string containing the name of this parameter.
	 */
	public GPBoolean(String paramName) {
		setParamName(paramName);
		dataType = "GPBoolean";
	}

	/**
	 * Equality and hashing use only the value; the parameter name and data type are not compared.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		GPBoolean other = (GPBoolean) obj;
		if (value != other.value)
			return false;
		return true;
	}

	@Override
	public void fromJson(JsonParser jsonParser) throws JsonParseException, IOException {
		// Only a boolean token replaces the value; any other token leaves the previous value,
		// false for a new instance.
		JsonToken t = jsonParser.getCurrentToken();
		if (t == JsonToken.VALUE_FALSE || t == JsonToken.VALUE_TRUE) {
			value = jsonParser.getBooleanValue();
		}
	}

	@Override
	public String generateValueParams() {
		return String.valueOf(value);
	}

	/**
	 * Getter returns the value property.
	 */
	public boolean getValue() {
		return value;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Same constants as Boolean.hashCode, so true gives 31 + 1231 = 1262 and false gives 1268.
		result = prime * result + (value ? 1231 : 1237);
		return result;
	}

	public void setValue(boolean value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "GPBoolean [value=" + value + "]";
	}
}
