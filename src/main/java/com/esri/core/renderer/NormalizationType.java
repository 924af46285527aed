package com.esri.core.renderer;

/**
 * Defines normalization types used for a class breaks renderer.
 * 
 * @see ClassBreaksRenderer
 */
public enum NormalizationType
{
	/**
	 * No normalization is applied.
	 */
	None(""),
	/**
	 * Normalizes the renderer field by another field.
	 * 
	 * @see ClassBreaksRenderer#setNormalizationField(String)
	 */
	ByField("esriNormalizeByField"),
	/**
	 * Applies normalization using log10 function.
	 */
	ByLog("esriNormalizeByLog"),
	/**
	 * Normalizes the renderer field by total provided by
	 * {@link ClassBreaksRenderer#setNormalizationTotal(double)} method.
	 * 
	 * @see ClassBreaksRenderer#setNormalizationTotal(double)
	 */
	ByPercentOfTotal("esriNormalizeByPercentOfTotal");

	/**
	 * Wire string used in renderer JSON. It is empty for None, which ClassBreaksRenderer never
	 * writes.
	 */
	String value;

	private NormalizationType(String value)
	{
		this.value = value;
	}

	/**
	 * Creates {@code NormalizationType} from a JSON representation of the
	 * normalization type.
	 * 
	 * @param json
	 *            {@code JSON} representing a normalization type.
	 * @return A normalization type.
	 */
	public static NormalizationType fromString(String json)
	{
		// Null, empty or unrecognised strings map to None.
		return "esriNormalizeByField".equals(json) ? ByField : "esriNormalizeByLog".equals(json) ? ByLog
				: "esriNormalizeByPercentOfTotal".equals(json) ? ByPercentOfTotal : None;
	}

	/**
	 * Returns JSON representation of the normalization type.
	 * 
	 * @return A String with JSON representation of the normalization type.
	 */
	public String getValue()
	{
		return this.value;
	}

	/**
	 * Returns JSON representation of the normalization type.
	 * 
	 * @return A String with JSON representation of the normalization type.
	 * @see NormalizationType#getValue()
	 */
	@Override
	public String toString()
	{
		// Returns the wire string, not the constant name, so valueOf cannot parse this result. A
		// "None" string also maps to None in fromString.
		return this.value;
	}
}
