package com.esri.core.map;

import android.graphics.Color;

import com.esri.core.geometry.SpatialReference;
import com.esri.core.symbol.TextSymbol;

/**
 * Some utility methods that may be useful in updating and code debugging.
 * 
 */
public class GraphicsUtil {

	/**
	 * Converts Color object ABGR format (used in FeatureEditResults, etc.) to
	 * an Android Color object
	 * 
	 * @param value
	 *            the ABGR color value
	 * @return the Color object
	 */
	public static final int abgrToColor(int value) {
		// Masking with 0xff undoes the sign extension of >> on a negative value.
		int a = (0xff & (value >> 24));
		// In ABGR the low byte is red, so the local named b goes to Color.argb as red and r as
		// blue. Example: 0xFF0000FF becomes 0xFFFF0000, opaque red.
		int b = (0xff & value);
		int g = (0xff & (value >> 8));
		int r = (0xff & (value >> 16));
		return Color.argb(a, b, g, r);

	}

	/**
	 * Converts an Android color to an integer in ABGR format.
	 * 
	 * @param color
	 *            the Color object
	 * @return the ABGR value
	 */
	public static final int colorToAbgr(int color) {
		int a = Color.alpha(color);
		int b = Color.blue(color);
		int g = Color.green(color);
		int r = Color.red(color);
		// Inverse of abgrToColor: 0xFFFF0000 (opaque red) gives 0xFF0000FF.
		return (((a << 24) & 0xFF000000) | ((b << 16) & 0x00FF0000)
				| ((g << 8) & 0x0000FF00) | (r & 0x000000FF));
	}

	/**
	 * Method to convert a Text string field into its non-string type based on
	 * the string value and its associated Field object
	 * 
	 * @param string_value
	 *            the value as text
	 * @param field_name
	 *            the name of the field the value belongs to
	 * @param fields
	 *            the fields to look the name up in
	 * @return the converted value, or null if the value is empty, no field
	 *         matches or the field type has no conversion
	 */
	public static final Object convertStringFieldValue(String string_value,
			String field_name, Field[] fields) {

		Object object_value = string_value;
		// A null or blank value, a missing field name or missing fields give null, not the input
		// string.
		if (string_value != null && !string_value.trim().equals("")
				&& field_name != null && fields != null) {
			for (int i = 0; i < fields.length; i++) {
				Field temp = fields[i];
				// The first field whose name matches exactly wins, and later duplicates are
				// ignored.
				if (temp.getName().equals(field_name)) {
					switch (temp.getFieldType()) {
					case (Field.esriFieldTypeSmallInteger):
					case (Field.esriFieldTypeInteger): {
						try {
							object_value = Integer.valueOf(string_value);
						} catch (NumberFormatException nfe) {
							// A value that is not decimal is retried as base 16, so "ff" gives
							// 255. If that also fails, the NumberFormatException propagates.
							object_value = new Integer(Integer.parseInt(
									string_value, 16));
						}
						break;
					}
					case (Field.esriFieldTypeOID):
					case (Field.esriFieldTypeDate): {
						try {
							// OID and date values become Long, and a non-numeric string is
							// returned unchanged.
							object_value = Long.valueOf(string_value);
						} catch (NumberFormatException nfe) {
							object_value = string_value;
						}
						break;
					}
					case (Field.esriFieldTypeGlobalID):
					case (Field.esriFieldTypeGUID):
					case (Field.esriFieldTypeString): {
						object_value = string_value;
						break;
					}

					case (Field.esriFieldTypeDouble):
					case (Field.esriFieldTypeSingle): {
						// Double.valueOf throws NumberFormatException on non-numeric text. Single
						// fields also come back as Double.
						object_value = Double.valueOf(string_value);
						break;
					}
					default: {
						// Geometry, blob, raster and XML fields have no conversion and give null.
						object_value = null;
						break;
					}
					}
					return object_value;
				}
			}
		}

		return null;
	}

	/**
	 * Retrieves the spatial reference associated with a graphic, if any.
	 * 
	 * @param graphic
	 *            the graphic
	 * @return the spatial reference associated with the graphic or null
	 */
	public static final SpatialReference getSpatialReference(Graphic graphic) {
		return (graphic == null) ? null : graphic.spatialReference;

	}

	/**
	 * Method to update a TextSymbol associated with a Graphic, where if the
	 * TextSymbol has a null or "" empty string text, and the Graphic also has
	 * an attribute named "text", the text is copied from this field to the
	 * TextSymbol
	 * 
	 * @param fset
	 *            a FeatureSet of TextSymbol
	 */
	public static final void updateTextSymbolsText(FeatureSet fset) {
		if (fset != null) {
			Graphic[] graphics = fset.getGraphics();
			if (graphics != null) {
				for (int i = 0; i < graphics.length; i++) {
					Graphic temp_graphic = graphics[i];
					if (temp_graphic != null
							&& temp_graphic.getSymbol() != null
							&& (temp_graphic.getSymbol() instanceof TextSymbol)) {
						// getSymbol returns a copy, so the text is set on that copy and written
						// back with setSymbol below.
						TextSymbol text_symbol = (TextSymbol) temp_graphic
								.getSymbol();
						if (text_symbol.getText() == null
								|| (text_symbol.getText().trim().length() < 1)) {
							String[] attribute_names = temp_graphic
									.getAttributeNames();
							if (attribute_names != null) {
								for (int j = 0; j < attribute_names.length; j++) {
									if (attribute_names[j] != null
											&& attribute_names[j]
													.equalsIgnoreCase("text")) {
										Object temp_value = temp_graphic
												.getAttributeValue(attribute_names[j]);
										if (temp_value != null) {
											text_symbol.setText(temp_value
													.toString());
											temp_graphic
													.setSymbol(text_symbol);
										}
										break;
									}
								}
							}
						}
					}
				}
			}
		}
	}
}
