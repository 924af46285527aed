package com.esri.core.tasks.ags.geoprocessing;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * Allow user to handle parameter types GPDouble while working with
 * {@link com.esri.core.tasks.ags.geoprocessing.GPExecuteTask GPExecuteTask}.
 */

public class GPDouble extends GPParameter {

	private static final long serialVersionUID = 1L;
	private double value;

	/**
	 * Constructs a new GPDouble instance with empty name string.
	 */
	public GPDouble() {
		this("");
	}

	/**
	 * @param paramName A string containing the name of this parameter.
	 */
	public GPDouble(String paramName) {
		setParamName(paramName);
		dataType = "GPDouble";
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		GPDouble other = (GPDouble) obj;
		// Comparing bit patterns makes NaN equal to NaN and keeps 0.0 and -0.0 apart, which
		// matches hashCode.
		if (Double.doubleToLongBits(value) != Double
				.doubleToLongBits(other.value))
			return false;
		return true;
	}

	@Override
	public void fromJson(JsonParser jsonParser) throws IOException {
		// A floating-point or an integer token (a whole number such as 5) is read. Any other token
		// leaves the value unchanged, which is 0.0 for a new instance.
		JsonToken t = jsonParser.getCurrentToken();
		if (t == JsonToken.VALUE_NUMBER_FLOAT || t == JsonToken.VALUE_NUMBER_INT) {
			value = jsonParser.getDoubleValue();
		}
	}

	@Override
	public String generateValueParams() {
		return String.valueOf(value);
	}

	/**
	 * Getter returns the value property.
	 */
	public double getValue() {
		return value;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		long temp;
		temp = Double.doubleToLongBits(value);
		// Folds the 64-bit pattern into an int by XOR of its high and low halves, as
		// Double.hashCode does.
		result = prime * result + (int) (temp ^ (temp >>> 32));
		return result;
	}

	/**
	 * Setter sets the value property.
	 */
	public void setValue(double value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "GPDouble [value=" + value + "]";
	}
}
