package com.esri.core.map.popup;

import java.util.Arrays;

/**
 * Pop-up chart media value class.
 * 
 */
public class PopupChartMediaValue extends PopupMediaValue {

	/**
	 * Compared by content in equals and hashCode, so two values whose arrays hold equal names
	 * match even when the arrays are different objects.
	 */
	String[] fields;
	String normalizeField;

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match: an instance of a subclass is never equal to an instance of this
		// class.
		if (getClass() != obj.getClass())
			return false;
		PopupChartMediaValue other = (PopupChartMediaValue) obj;
		if (!Arrays.equals(fields, other.fields))
			return false;
		if (normalizeField == null) {
			if (other.normalizeField != null)
				return false;
		} else if (!normalizeField.equals(other.normalizeField))
			return false;
		return true;
	}

	/**
	 * The field names for this chart.
	 * 
	 * @return
	 */
	public String[] getFields() {
		return fields;
	}

	/**
	 * The name of the normalize field for this chart.
	 * 
	 * @return
	 */
	public String getNormalizeField() {
		return normalizeField;
	}

	@Override
	public VALUE_TYPE getType() {
		return VALUE_TYPE.CHART;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Arrays.hashCode of a null array is 0, so with both fields null the result is 31 * 31 =
		// 961.
		result = prime * result + Arrays.hashCode(fields);
		result = prime * result
				+ ((normalizeField == null) ? 0 : normalizeField.hashCode());
		return result;
	}

	/**
	 * The field names for the chart
	 * 
	 * @param fields
	 */
	public void setFields(String[] fields) {
		this.fields = fields;
	}

	public void setNormalizeField(String normalizeField) {
		this.normalizeField = normalizeField;
	}

	@Override
	public String toString() {
		return "PopupChartMediaValue [Fields=" + Arrays.toString(fields) + "]";
	}

}
