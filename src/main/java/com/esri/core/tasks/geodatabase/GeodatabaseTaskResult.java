/*
 * Holds the outcome of a geodatabase service call parsed from JSON: a top-level boolean "success"
 * and an optional "error" object with code, message and details strings. Only fromJson sets the
 * fields, and anything absent keeps its default of null or false.
 */
package com.esri.core.tasks.geodatabase;

import com.esri.core.internal.util.GeometryJsonUtils;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
public class GeodatabaseTaskResult
{
  private String _code = null;

  private String _message = null;

  private String _details = null;

  private boolean _succeeded = false;

  public String getCode()
  {
    return this._code;
  }

  public String getDetails() {
    return this._details;
  }

  public String getMessage() {
    return this._message;
  }

  public boolean succeeded() {
    return this._succeeded;
  }

  public static GeodatabaseTaskResult fromJson(JsonParser parser) throws IOException
  {
    // Returns null rather than an empty result when the parser is null or not at an object start,
    // so callers must check for null.
    if ((parser == null) || (!GeometryJsonUtils.isStartObject(parser))) {
      return null;
    }
    GeodatabaseTaskResult result = new GeodatabaseTaskResult();
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      // Moves to the value so each branch reads or skips it; skipChildren passes over nested
      // objects or arrays in unknown fields so the loop stays aligned on field names.
      parser.nextToken();
      if ("error".equals(fieldName)) {
        while (parser.nextToken() != JsonToken.END_OBJECT) {
          String errorFieldName = parser.getCurrentName();
          parser.nextToken();
          if ("message".equals(errorFieldName))
            result._message = parser.getText();
          else if ("details".equals(errorFieldName))
            result._details = parser.getText();
          else if ("code".equals(errorFieldName))
            result._code = parser.getText();
          else
            parser.skipChildren();
        }
      }
      else if ("success".equals(fieldName)) {
        // Example: {"success":true} gives succeeded() true with a null code, while
        // {"error":{"code":500}} gives code "500" and succeeded() false.
        result._succeeded = parser.getBooleanValue();
      } else {
        parser.skipChildren();
      }
    }

    return result;
  }
}
