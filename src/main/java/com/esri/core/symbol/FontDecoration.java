package com.esri.core.symbol;

import java.util.Locale;

/**
 * Enumeration of font decorations.
 *
 */
public enum FontDecoration
{
	
	/**
	 * An explicit label is needed because the lowercased name would be "line_through" with an
	 * underscore.
	 */
	LINE_THROUGH("line-through"), // string representation is "line-through"
	UNDERLINE, // string representation is "underline"
	NONE; // string representation is "none"

	private String label = null;

	FontDecoration()
	{
	}

	FontDecoration(String type)
	{
		label = type;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Enum#toString()
	 */
	@Override
	public String toString()
	{
	  // Locale.ENGLISH keeps the lowercased name the same whatever the device locale is.
	  return (label == null) ? name().toLowerCase(Locale.ENGLISH) : label;
	}

	/**
	 * Converts a string that represents a font decoration into the corresponding
	 * FontDecoration value.
	 * 
	 * @param fontDecoration
	 *            The string to be converted
	 * @return The matching FontDecoration value
	 */
	public static FontDecoration fromString(String fontDecoration)
	{
		if (fontDecoration != null)
		{
			for (FontDecoration fontDecorationEnum : FontDecoration.values())
			{
				// Case-insensitive match against toString(). Null or unknown input returns null.
				if (fontDecoration.equalsIgnoreCase(fontDecorationEnum
						.toString()))
				{
					return fontDecorationEnum;
				}
			}
		}
		return null;
	}
}
