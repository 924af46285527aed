package com.esri.core.symbol;

import java.util.Locale;

/**
 * Enumeration of font styles.
 *
 */
public enum FontStyle
{
	ITALIC, // string representation is "italic"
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
	 * Converts a string that represents a font style into a FontStyle value.
	 * 
	 * @param fontStyle
	 *            The string to be converted
	 * @return The matching FontStyle value
	 */
	public static FontStyle fromString(String fontStyle)
	{
		if (fontStyle != null)
		{
			for (FontStyle fontStyleEnum : FontStyle.values())
			{
				// Case-insensitive match. Null or unmatched input returns null instead of
				// throwing.
				if (fontStyle.equalsIgnoreCase(fontStyleEnum.toString()))
				{
					return fontStyleEnum;
				}
			}
		}
		return null;
	}
}
