package com.esri.core.tasks.ags.geoprocessing;

import java.util.Date;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * Allow user to handle parameter types GPDate while working with
 * {@link com.esri.core.tasks.ags.geoprocessing.GPExecuteTask GPExecuteTask}.
 */

public class GPDate extends GPParameter {

	private static final long serialVersionUID = 1L;
	private Date value;

	/**
	 * Constructs a new GPDate instance with empty name string.
	 */
	public GPDate() {
		this("");
	}

	/**
	 * @param paramName A string containing the name of this parameter.
	 */
	public GPDate(String paramName) {
		setParamName(paramName);
		dataType = "GPDate";
	}

	/**
	 * Equality and hashing use only the date value; the parameter name is not compared.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		GPDate other = (GPDate) obj;
		if (value == null) {
			if (other.value != null)
				return false;
		} else if (!value.equals(other.value))
			return false;
		return true;
	}

	@Override
	public void fromJson(JsonParser jsonParser) throws IOException {
		// Only an integer token is read. It is taken as milliseconds since the epoch, so 1000
		// becomes one second past it. Other tokens keep the previous value.
		if (jsonParser.getCurrentToken() == JsonToken.VALUE_NUMBER_INT) {
			long v = jsonParser.getLongValue();
			value = new Date(v);
		}
	}

	@Override
	public String generateValueParams() {
		// Sent back in the same millisecond form, so new Date(1000) becomes "1000".
		return String.valueOf(value.getTime());
	}

	/**
	 * Getter returns the value property.
	 */
	public Date getValue() {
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
	 * Setter sets the value property.
	 */
	public void setValue(Date value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "GPDate [value=" + value + "]";
	}
}
