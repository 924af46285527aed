/*
 * Holds an error code and description for a failed feature edit. It is built either directly
 * through the public constructor or from a JSON object by fromJson.
 */
package com.esri.core.map;

import java.io.Serializable;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
public class FeatureEditError implements Serializable {

  private static final long serialVersionUID = 1L;
  
  int code;
  String description;

  FeatureEditError() {
  }
  
  public FeatureEditError(int code, String description) {
    this.description = description;
    this.code = code;
  }
  
  /**
   * Returns null unless the parser sits on START_OBJECT. A missing code stays 0 and a missing
   * description stays null. Nested values under other keys are skipped, so the loop ends at this
   * object's END_OBJECT.
   */
  public static FeatureEditError fromJson(JsonParser jp) throws IOException {

    FeatureEditError gres = null;
    if (jp.getCurrentToken() != JsonToken.START_OBJECT)
      return null;
    gres = new FeatureEditError();
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String currentName = jp.getCurrentName();
      jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY

      if ("code".equals(currentName)) {
        gres.code = jp.getIntValue();
      } else if ("description".equals(currentName)) {
        gres.description = jp.getText();
      } else {
        jp.skipChildren();
      }

    }
    return gres;
  }

  /**
   * @return the code
   */
  public int getCode() {
    return code;
  }

  /**
   * @return the description
   */
  public String getDescription() {
    return description;
  }

  @Override
  public String toString() {
    return "FeatureEditError [code=" + code + ", description=" + description + "]";
  }

}
