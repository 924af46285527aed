/*
 * Reads a server error object from a Jackson stream into a holder for a numeric code, a message
 * and optional detail strings. The constructor is private, so fromJson is the only way to build
 * one; the getters then return what was read, and getDetailsString joins the details for display.
 */
package com.esri.core.internal.value;

import java.util.ArrayList;

import com.esri.core.internal.util.GeometryJsonUtils;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
public class ErrorInfo {

  private int code;

  private String message;

  private ArrayList<String> details;

  private ErrorInfo() {
  }

  public static ErrorInfo fromJson(JsonParser jsonparser) throws IOException {
    if (!GeometryJsonUtils.isStartObject(jsonparser)) {
      return null;
    }
    ErrorInfo errorinfo = new ErrorInfo();
    while (jsonparser.nextToken() != JsonToken.END_OBJECT) {
      String s = jsonparser.getCurrentName();
      jsonparser.nextToken();
      if (s.equals("code")) {
        errorinfo.code = jsonparser.getIntValue();
      } else if (s.equals("message")) {
        errorinfo.message = jsonparser.getText();
      } else if (s.equals("details")) {
        if (jsonparser.getCurrentToken() == JsonToken.START_ARRAY) {
          errorinfo.details = new ArrayList<String>();
          // Each array element's text is appended until the closing bracket; if "details" holds a
          // non-array value, details stays null.
          for (; jsonparser.nextToken() != JsonToken.END_ARRAY; errorinfo.details.add(jsonparser.getText())) {
            ;
          }
        }
      } else {
        jsonparser.skipChildren();
      }
    }
    return errorinfo;
  }

  public int getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }

  public String getDetailsString() {
    final StringBuffer buffer = new StringBuffer();
    // The null check makes the loop return an empty string when no details array was read; details
    // ["a","b"] give "a b " with a trailing space.
    for (int i = 0; details != null && i < details.size(); i++) {
      buffer.append(details.get(i)).append(" ");
    }
    return buffer.toString();
  }
}
