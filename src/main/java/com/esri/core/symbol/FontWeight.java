package com.esri.core.symbol;

import java.util.Locale;

/**
 * Enumeration of font weights.
 *
 */
public enum FontWeight
{
	BOLD, // string representation is "bold"
	NORMAL; // string representation is "normal"

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Enum#toString()
	 */
	@Override
	public String toString()
	{
		// Locale.ENGLISH keeps the result independent of the device's default locale.
		return name().toLowerCase(Locale.ENGLISH);
	}

	/**
	 * Converts a string that represents a font weight into a FontWeight value.
	 * 
	 * @param fontWeight
	 *            The string to be converted
	 * @return The matching FontWeight value
	 */
	public static FontWeight fromString(String fontWeight)
	{
		if (fontWeight != null)
		{
			for (FontWeight fontWeightEnum : FontWeight.values())
			{
				// Case-insensitive match. Null or unmatched input returns null instead of
				// throwing.
				if (fontWeight.equalsIgnoreCase(fontWeightEnum.toString()))
				{
					return fontWeightEnum;
				}
			}
		}
		return null;
	}
}
