/*
 * Holds the id, content type, size in bytes and file name of one attachment. fromJson fills these
 * from a JSON object and the getters read them back; there are no setters, so the values stay as
 * parsed.
 */
package com.esri.core.map;

import java.io.Serializable;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
public class AttachmentInfo implements Serializable {

  private static final long serialVersionUID = 1L;

  long id;
  String contentType;
  long size;
  String name;

  /**
   * Expects the parser to sit on the object's START_OBJECT token and returns null otherwise. Keys
   * missing from the JSON leave id and size at 0 and the strings null. The loop ends with the
   * parser on the matching END_OBJECT.
   */
  public static AttachmentInfo fromJson(JsonParser jp) throws IOException {

    AttachmentInfo si = null;
    if (jp.getCurrentToken() != JsonToken.START_OBJECT)
      return null;
    si = new AttachmentInfo();

    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String currentName = jp.getCurrentName();
      jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY

      if ("id".equals(currentName)) {
        si.id = jp.getLongValue();
      } else if ("contentType".equals(currentName)) {
        si.contentType = jp.getText();
      } else if ("size".equals(currentName)) {
        si.size = jp.getLongValue();
      } else if ("name".equals(currentName)) {
        si.name = jp.getText();
      } else {
        jp.skipChildren();
      }
    }
    return si;
  }

  /**
   * @return the content type
   */
  public String getContentType() {
    return contentType;
  }

  /**
   * @return the id
   */
  public long getId() {
    return id;
  }

  /**
   * @return the file name.
   */
  public String getName() {
    return name;
  }

  /**
   * @return the file size in bytes.
   */
  public long getSize() {
    return size;
  }

  @Override
  public String toString() {
    return "AttachmentInfo [id=" + id + ", contentType=" + contentType + ", size=" + size + ", name=" + name + "]";
  }

}
