/*
 * Converts Date, Calendar, String and Long values to epoch milliseconds, and formats milliseconds
 * or Dates as ISO-style text; toMillis parses the same pattern that formatDate writes.
 */
package com.esri.core.internal.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

  /**
   * Z writes the zone as a numeric offset such as +0000.
   */
  public static final String ISO_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ"; //NON-NLS

  public static long toMillis(Object date) {
    // Stays Long.MIN_VALUE for null or any other type, such as an Integer.
    long millis = Long.MIN_VALUE; //FIXME: Should this throw an error instead?
    if (date != null) {
      if (date instanceof Date) {
        millis = ((Date )date).getTime();
      }
      else if (date instanceof Calendar) {
        millis = ((Calendar )date).getTimeInMillis();
      }
      else if (date instanceof String) {
        // ISO text, as formatDate writes it; other text goes to the legacy Date parser.
        try {
          // A new formatter on each call means no SimpleDateFormat instance is shared, as that
          // class is not thread-safe; Locale.US keeps parsing independent of the default locale.
          millis = new SimpleDateFormat(ISO_DATE_FORMAT, Locale.US).parse((String )date).getTime();
        }
        catch (ParseException e) {
          millis = new Date((String )date).getTime();
        }
      }
      else if (date instanceof Long) {
        millis = ((Long )date).longValue();
      }
    }
    return millis;
  }

  public static String formatMillis(Long millis) {
    return millis != null ? formatDate(new Date(millis)) : null;
  }

  public static String formatDate(Date date) {
    return date != null ? new SimpleDateFormat(ISO_DATE_FORMAT, Locale.US).format(date) : null;
  }
}
