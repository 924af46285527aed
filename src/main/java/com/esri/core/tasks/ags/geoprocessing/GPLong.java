/*
 * Wraps a single long as a GP parameter; its JSON value is a bare integer, and its request value
 * is the decimal text of that number.
 */
package com.esri.core.tasks.ags.geoprocessing;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * Geoprocessing long used as input/output of a task.
 * 
 */
public class GPLong extends GPParameter {
	private static final long serialVersionUID = 1L;

	private long value;

	public GPLong() {
		this("");
	}

	public GPLong(String paramName) {
		super();
		setParamName(paramName);
		this.dataType = DATATYPE_GPLONG;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		GPLong other = (GPLong) obj;
		if (value != other.value)
			return false;
		return true;
	}

	@Override
	public void fromJson(JsonParser parser) throws IOException {
		// Only an integer token is read; a float, string or null token leaves the value unchanged,
		// which is 0 for a new object.
		if (parser.getCurrentToken() == JsonToken.VALUE_NUMBER_INT) {
			value = parser.getLongValue();
		}
	}

	@Override
	public String generateValueParams() {
		return String.valueOf(value);
	}

	/**
	 * 
	 * @return the long value used for input/output.
	 */
	public long getValue() {
		return value;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// For value 1L<<32 the XOR gives 0x100000001, which casts to 1, so the result is 31 + 1 =
		// 32.
		result = prime * result + (int) (value ^ (value >>> 32));
		return result;
	}

	/**
	 * 
	 * @param value
	 *            the long value used for input/output.
	 */
	public void setValue(long value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "GPLong [value=" + value + "]";
	}
}
