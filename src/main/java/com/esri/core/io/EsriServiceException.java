/*
 * Unchecked exception for service error replies, built directly or by one of two parsers: a string
 * scan over Geotrigger replies and a token walk over a Jackson error object. Both parsers fill the
 * code and message fields themselves.
 */
package com.esri.core.io;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class EsriServiceException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  String message;
  int code;

  EsriServiceException() {
  }

  public EsriServiceException(int code, String message) {
    super(message);
    this.message = message;
    this.code = code;
  }

  public EsriServiceException(String message) {
    super(message);
    this.message = message;
  }

  /**
   * Create an EsriServiceException from a Geotrigger service JSON error return.
   */
  public static EsriServiceException fromGeotriggerJson(String jsonError) {
    EsriServiceException ex = new EsriServiceException();
    // The text must contain "code":498 exactly, with no space after the colon; every other reply
    // becomes 400.
    if (jsonError.contains("\"code\":498"))
      ex.code = 498;
    else
      ex.code = 400;

    String errormsg = "";
    int index = jsonError.indexOf("\"message\":");

    // Each match is cut out and joined with "; ", e.g. "message":"Bad id" puts messageStart on the
    // value's opening quote and messageEnd on its closing quote, giving "Bad id; ".
    while (index > 0) {
      int messageStart = index + 10;
      int messageEnd = jsonError.indexOf("\"", index + 1 + 10);
      String substr = jsonError.substring(messageStart, messageEnd).replaceAll("\"", "");
      errormsg += substr + "; ";
      index += 11;
      index = jsonError.indexOf("\"message\":", index);
    }

    ex.message = errormsg;
    return ex;
  }

  /**
   * Create an EsriServiceException from a JSON error report.
   * 
   * @param jp
   * @return null if object is not error report
   */
  public static EsriServiceException fromJson(JsonParser jp) {

    try {
      EsriServiceException errorReport = null;

      if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
        return null;
      } else {
        errorReport = new EsriServiceException();
      }

      // Each pass reads a field name and then moves onto its value; each string in a details array
      // goes on its own line after the message.
      while (jp.nextToken() != JsonToken.END_OBJECT) {
        String field = jp.getCurrentName();
        jp.nextToken();
        if ("code".equals(field)) {
          errorReport.code = jp.getIntValue();
        } else if ("message".equals(field)) {
          errorReport.message = jp.getText();
        } else if ("details".equals(field)) {
          if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
            errorReport.message += "\n";
            while (jp.nextToken() != JsonToken.END_ARRAY) {
              errorReport.message += jp.getText() + "\n";
            }
          }
        }
      }
      return errorReport;
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public int getCode() {
    return code;
  }

  /**
   * Returns the field, not the superclass text, so the messages the parsers set after construction
   * are what callers see.
   */
  @Override
  public String getMessage() {
    return message;
  }

}
