/*
 * Base for pop-up value formatters; it picks a date or number subclass when reading JSON and
 * writes the matching keys back out. In fromJson, the first recognised key decides the subclass,
 * and later keys only adjust that instance. toJson branches on the runtime subclass. Two static
 * accessors lazily create shared number formatters.
 */
package com.esri.core.map.popup;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;

import java.io.StringWriter;
import java.text.ParseException;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * Pop-up format value, base class.
 * 
 */
public abstract class PopupFormatValue {
	/**
	 * Created on first request and reused afterwards; every caller gets the same instance, so a
	 * change made through one caller is seen by all.
	 */
	private static PopupNumberFormatValue defaultNumericFormatter = null;
	private static PopupNumberFormatValue defaultObjectIDFormatter = null;

	/**
	 * Creates a PopupFormatValue object with the field values provided in json
	 * string.
	 * 
	 * @param parser
	 *            JsonParser with the serialization of a PopupFormatValue.
	 * @return
	 * @throws JsonParseException
	 */
	public static PopupFormatValue fromJson(JsonParser parser)
			throws JsonParseException, IOException {

		// If no dateFormat, places or digitSeparator key appears, info stays null and null is
		// returned.
		PopupFormatValue info = null;
		if (!GeometryJsonUtils.isStartObject(parser)) {
			throw new EsriServiceException("This response cannot be parsed.");
		}

		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String name = parser.getCurrentName();
			parser.nextToken();
			if ("dateFormat".equals(name)) {
				// A date formatter is made only while none exists yet; after a places or
				// digitSeparator key, this key is ignored.
				if (null == info) {
					PopupDateFormatValue.DATE_FORMAT defaultFormat = PopupDateFormatValue.DATE_FORMAT.SHORTDATE;
					try {
						String nameFormat = parser.getText();
						// The name is upper-cased before the lookup, so "longMonthDayYear" selects
						// LONGMONTHDAYYEAR; an unknown name prints the exception and keeps
						// SHORTDATE.
						defaultFormat = PopupDateFormatValue.DATE_FORMAT.valueOf(nameFormat
								.toUpperCase());
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					}
					info = new PopupDateFormatValue(defaultFormat);
				}
			} else if ("places".equals(name)) {
				if (null == info) {
					info = new PopupNumberFormatValue();
				}
				// Places may arrive as a JSON integer or as text, e.g. "2" parsed to 2. A null
				// value leaves places unchanged, and a date formatter ignores the key.
				if (info instanceof PopupNumberFormatValue
						&& parser.getCurrentToken() == JsonToken.VALUE_NUMBER_INT) {
					int places = parser.getIntValue();
					((PopupNumberFormatValue) info).setPlaces(places);
				} else if (info instanceof PopupNumberFormatValue
						&& parser.getCurrentToken() != JsonToken.VALUE_NULL) {
					String placesString = parser.getText();
					int places = Integer.parseInt(placesString);
					((PopupNumberFormatValue) info).setPlaces(places);
				}
			} else if ("digitSeparator".equals(name)) {
				if (null == info) {
					info = new PopupNumberFormatValue();
				}
				// Applied only to a numeric formatter; a date formatter made earlier ignores this
				// key.
				if (info instanceof PopupNumberFormatValue) {
					boolean digitSeparator = parser.getBooleanValue();
					((PopupNumberFormatValue) info)
							.setDigitSeparator(digitSeparator);
				}
			} else {
				// skip
				parser.skipChildren();
			}
		}

		return info;
	}

	/**
	 * Gets the default numeric formatter.
	 * 
	 * @return
	 */
	public static PopupNumberFormatValue getDefaultNumericFormatter() {
		if (null != defaultNumericFormatter) {
			return defaultNumericFormatter;
		}

		PopupNumberFormatValue defaultFormatter = new PopupNumberFormatValue();
		defaultNumericFormatter = defaultFormatter;

		return defaultNumericFormatter;

	}

	/**
	 * Gets the default ObjectID field formatter.
	 * 
	 * @return
	 */
	public static PopupNumberFormatValue getDefaultObjectIDFormatter() {
		if (null != defaultObjectIDFormatter) {
			return defaultObjectIDFormatter;
		}

		PopupNumberFormatValue defaultFormatter = new PopupNumberFormatValue();
		// Differs from the numeric default only in having digit separators switched off.
		defaultFormatter.setDigitSeparator(false);
		defaultObjectIDFormatter = defaultFormatter;

		return defaultObjectIDFormatter;

	}

	/**
	 * Gets a formatted copy of the attribute value.
	 * 
	 * @param value
	 * @return
	 */
	public abstract String formattedValue(Object value) throws ParseException;

	/**
	 * Returns json representation of this format value.
	 * 
	 * @return
	 */
	public String toJson() throws IOException {

		StringWriter writer = new StringWriter();
		JsonGenerator jsonGen = GeometryJsonUtils.createGenerator(writer);
		jsonGen.writeStartObject();
		if (this instanceof PopupDateFormatValue) {
			PopupDateFormatValue dateFormat = (PopupDateFormatValue) this;
			// Only a predefined format is written, as its lower-case name (LONGDATE becomes
			// "longdate"), which fromJson upper-cases back. A formatter given a custom
			// SimpleDateFormat has dateFormat null, so it serializes as an empty object.
			if (null != dateFormat.format && null != dateFormat.dateFormat) {
				jsonGen.writeStringField("dateFormat", dateFormat.dateFormat.toString().toLowerCase());
			}
		} else if (this instanceof PopupNumberFormatValue) {
			PopupNumberFormatValue numberFormat = (PopupNumberFormatValue) this;
			// Reads the subclass's package-visible field directly; places and digitSeparator are
			// written together or not at all.
			if (null != numberFormat.numberFormat) {
				jsonGen.writeNumberField("places", numberFormat.getPlaces());
				jsonGen.writeBooleanField("digitSeparator", numberFormat.getDigitSeparator());
			}
		}
		jsonGen.writeEndObject();

		jsonGen.close();

		return writer.toString();
	}
}
