package com.esri.core.map.popup;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Pop-up date format value.
 * 
 */
public class PopupDateFormatValue extends PopupFormatValue {

	/**
	 * Predefined pop-up date format values
	 * 
	 */
	public enum DATE_FORMAT {
		/** A date format with "MM/dd/yyyy" pattern*/
		SHORTDATE,
		/** A date format with "dd/MM/yyyy" pattern*/
		SHORTDATELE,
		/** A date format with "MMMM dd, yyyy" pattern*/
		LONGMONTHDAYYEAR,
		/** A date format with "dd MMM yyyy" pattern*/
		DAYSHORTMONTHYEAR,
		/** A date format with "EEEE, MMMM dd, yyyy" pattern*/
		LONGDATE,
		/** A date format with "MM/dd/yyyy h:mm:ss a" pattern*/
		SHORTDATELONGTIME,
		/** A date format with "dd/MM/yyyy h:mm:ss a" pattern*/
		SHORTDATELELONGTIME,
		/** A date format with "MM/dd/yyyy h:mm a" pattern*/
		SHORTDATESHORTTIME,
		/** A date format with "dd/MM/yyyy h:mm a" pattern*/
		SHORTDATELESHORTTIME,
		/** A date format with "MM/dd/yyyy HH:mm" pattern*/
		SHORTDATESHORTTIME24,
		/** A date format with "dd/MM/yyyy HH:mm" pattern*/
		SHORTDATELESHORTTIME24,
		/** A date format with "MMM yyyy" pattern*/
		SHORTMONTHYEAR,
		/** A date format with "MMMM yyyy" pattern*/
		LONGMONTHYEAR,
		/** A date format with "yyyy" pattern*/
		YEAR;

		/**
		 * Gets the value whose name matches the given string, ignoring case,
		 * or null if none matches.
		 * 
		 * @param name
		 * @return
		 */
		public static DATE_FORMAT fromString(String name) {
			// Matching ignores case, so "shortDate" finds SHORTDATE; a null or unknown name
			// returns null instead of throwing.
			if (null != name) {
				for (DATE_FORMAT format : DATE_FORMAT.values()) {
					if (name.equalsIgnoreCase(format.toString())) {
						return format;
					}
				}
			}
			return null;
		}
	}

	/**
	 * format holds the active pattern; dateFormat records which predefined value set it and is the
	 * name toJson writes.
	 */
	SimpleDateFormat format = null;
	DATE_FORMAT dateFormat = null;

	public PopupDateFormatValue() {
		// Must exist before setFormat(DATE_FORMAT) runs, because that method applies its pattern
		// to this instance.
		format = new SimpleDateFormat();
	}

	public PopupDateFormatValue(DATE_FORMAT format) {
		this();
		setFormat(format);
	}

	@Override
	public String formattedValue(Object value) {
		String stringValue = "";
		// Null formats as the empty string.
		if (null == value) {
			return stringValue;
		}
		Date date = null;
		// A Long is read as milliseconds since the epoch; other numbers such as Integer are not
		// converted and fall through to toString below.
		if (value instanceof Long) {
			long d = ((Long) value).longValue();
			date = new Date(d);
		} else if (value instanceof Date) {
			date = (Date) value;
		} else {
			// Values that are neither Long nor Date are shown as their string form, unformatted.
			stringValue = value.toString();
			return stringValue;
		}

		stringValue = format.format(date);
		return stringValue;
	}

	/**
	 * Get the SimpleDateFormat corresponding to this PopupDateFormatValue.
	 * 
	 * @return
	 */
	public SimpleDateFormat getFormat() {
		return format;
	}

	/**
	 * Specify one of the predefined date formats for this PopupDateFormatValue.
	 * 
	 * @param dateFormat
	 */
	public void setFormat(DATE_FORMAT dateFormat) {
		// A null dateFormat throws NullPointerException from the switch before any field changes.
		switch (dateFormat) {
		case SHORTDATE:
			format.applyPattern("MM/dd/yyyy");
			break;
		case SHORTDATELE:
			format.applyPattern("dd/MM/yyyy");
			break;
		case LONGMONTHDAYYEAR:
			format.applyPattern("MMMM dd, yyyy");
			break;
		case DAYSHORTMONTHYEAR:
			format.applyPattern("dd MMM yyyy");
			break;
		case LONGDATE:
			format.applyPattern("EEEE, MMMM dd, yyyy");
			break;
		case SHORTDATELONGTIME:
			format.applyPattern("MM/dd/yyyy h:mm:ss a");
			break;
		case SHORTDATELELONGTIME:
			format.applyPattern("dd/MM/yyyy h:mm:ss a");
			break;
		case SHORTDATESHORTTIME:
			format.applyPattern("MM/dd/yyyy h:mm a");
			break;
		case SHORTDATELESHORTTIME:
			format.applyPattern("dd/MM/yyyy h:mm a");
			break;
		case SHORTDATESHORTTIME24:
			format.applyPattern("MM/dd/yyyy HH:mm");
			break;
		case SHORTDATELESHORTTIME24:
			format.applyPattern("dd/MM/yyyy HH:mm");
			break;
		case SHORTMONTHYEAR:
			format.applyPattern("MMM yyyy");
			break;
		case LONGMONTHYEAR:
			format.applyPattern("MMMM yyyy");
			break;
		case YEAR:
			format.applyPattern("yyyy");
			break;
		default:
			break;
		}
		this.dateFormat = dateFormat;
	}

	/**
	 * Set user-defined SimpleDateFormat as the format for this PopupDateFormatValue.
	 * 
	 * @param format The assigned SimpleDateFormat to use.
	 */
	public void setFormat(SimpleDateFormat format) {
		// The given instance is stored as is, so later changes to it change this value's output.
		this.format = format;
		this.dateFormat = null;
	}
}
