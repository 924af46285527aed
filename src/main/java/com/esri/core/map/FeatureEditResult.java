/*
 * Holds the outcome of one feature edit: object id, global id, success flag and, when present, a
 * nested error. fromJson fills it from a JSON object and hands the error object to
 * FeatureEditError.fromJson. The preceding nextToken leaves the parser positioned on that object's
 * START_OBJECT.
 */
package com.esri.core.map;

import java.io.Serializable;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
public class FeatureEditResult implements Serializable {

  private static final long serialVersionUID = 1L;

  long objectId;
  String globalId;
  boolean success;
  FeatureEditError error;

  public static FeatureEditResult fromJson(JsonParser jp) throws JsonParseException, IOException {

    FeatureEditResult gres = null;
    if (jp.getCurrentToken() != JsonToken.START_OBJECT)
      return null;
    gres = new FeatureEditResult();
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String currentName = jp.getCurrentName();
      jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY

      if ("objectId".equals(currentName)) {
        try {
          // A value Jackson cannot read as a long, such as a text objectId, makes the result carry
          // -1 instead of failing the whole parse.
          gres.objectId = jp.getLongValue();
        } catch (JsonParseException e) {
          // objectId is not a number
          gres.objectId = -1L;
        }
      } else if ("globalId".equals(currentName)) {
        gres.globalId = jp.getText();
      } else if ("success".equals(currentName)) {
        gres.success = jp.getBooleanValue();
      } else if ("error".equals(currentName)) {
        // A JSON null here yields a null error, because FeatureEditError.fromJson only accepts an
        // object start.
        gres.error = FeatureEditError.fromJson(jp);
      } else {
        jp.skipChildren();
      }

    }
    return gres;
  }

  /**
   * @return the error
   */
  public FeatureEditError getError() {
    return error;
  }

  /**
   * @return the globalId
   */
  public String getGlobalId() {
    return globalId;
  }

  /**
   * @return the objectId
   */
  public long getObjectId() {
    return objectId;
  }

  /**
   * @return the success
   */
  public boolean isSuccess() {
    return success;
  }

  @Override
  public String toString() {
    return "FeatureEditResult [objectId=" + objectId + ", globalId=" + globalId + ", success=" + success + ", error=" + error + "]";
  }

}
