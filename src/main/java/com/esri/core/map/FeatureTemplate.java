/*
 * Describes an editing template: a name, a description, a default attribute map and the drawing
 * tool used to create new features. fromJson walks one JSON object key by key, maps the
 * drawingTool string to a DRAWING_TOOL constant and keeps only the attributes of a parsed
 * prototype graphic.
 */
package com.esri.core.map;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.Serializable;
import java.util.EnumSet;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
public class FeatureTemplate implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * The drawing tools that will enable the creation of new features associated
   * to this template.
   */
  public enum DRAWING_TOOL {
    NONE("esriFeatureEditToolNone"),
    POINT("esriFeatureEditToolPoint"),
    LINE("esriFeatureEditToolLine"),
    POLYGON("esriFeatureEditToolPolygon"),
    AUTO_COMPLETE_POLYGON("esriFeatureEditToolAutoCompletePolygon"),
    CIRCLE("esriFeatureEditToolCircle"),
    ELLIPSE("esriFeatureEditToolEllipse"),
    RECTANGLE("esriFeatureEditToolRectangle"),
    FREEHAND("esriFeatureEditToolFreehand"),
    TRIANGLE("esriFeatureEditToolTriangle"),
    LEFT_ARROW("esriFeatureEditToolLeftArrow"),
    RIGHT_ARROW("esriFeatureEditToolRightArrow"),
    UP_ARROW("esriFeatureEditToolUpArrow"),
    DOWN_ARROW("esriFeatureEditToolDownArrow"),
    TEXT("esriFeatureEditToolText");
    /**
     * The JSON string that fromString compares against when parsing.
     */
    String value;

    private DRAWING_TOOL(String v) {
      value = v;
    }

    /**
     * Scans every constant and compares value exactly, including case. A null or unrecognised
     * string yields null rather than an exception.
     */
    public static DRAWING_TOOL fromString(String v) {
      if (v != null) {
        for (DRAWING_TOOL tool : EnumSet.allOf(DRAWING_TOOL.class)) {
          if (tool.value.equals(v)) {
            return tool;
          }
        }
      }
      return null;
    }

    public String getValue() {
      return value;
    }
  }

  private String description;
  private DRAWING_TOOL drawingTool;
  private String name;
  private Map<String, Object> prototype;

  public FeatureTemplate() {
  }

  public FeatureTemplate(String name, String description,
      Map<String, Object> prototype, DRAWING_TOOL drawingTool) {
    super();
    this.name = name;
    this.description = description;
    this.prototype = prototype;
    this.drawingTool = drawingTool;
  }

  /**
   * Expects the parser to be on the object's START_OBJECT and otherwise returns null without
   * advancing. Each pass reads a key, steps to its value and consumes it, and the loop ends on
   * END_OBJECT, leaving the parser there for the caller's loop.
   */
  public static FeatureTemplate fromJson(JsonParser jsonParser) throws IOException {
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      return null;
    }
    FeatureTemplate ft = new FeatureTemplate();
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String name = jsonParser.getCurrentName();
      jsonParser.nextToken();
      if ("name".equals(name)) {
        ft.name = jsonParser.getText();
      }
      else if ("description".equals(name)) {
        ft.description = jsonParser.getText();
      }
      else if ("drawingTool".equals(name)) {
        String tool = jsonParser.getText();
        if (tool != null) {
          ft.drawingTool = DRAWING_TOOL.fromString(tool);
        }
      }
      else if ("prototype".equals(name)) {
        // The prototype is read as a graphic and only its attribute map is kept, so any geometry
        // in it is dropped.
        Graphic g = GeometryJsonUtils.readGraphic(jsonParser);
        if (g != null) {
          ft.prototype = g.getAttributes();
        }
      }
      else {
        // skipChildren consumes a nested object or array whole, so the loop stays aligned on the
        // next key.
        jsonParser.skipChildren();
      }
    }

    return ft;
  }

  public String getDescription() {
    return description;
  }

  public DRAWING_TOOL getDrawingTool() {
    return drawingTool;
  }

  public String getName() {
    return name;
  }

  public Map<String, Object> getPrototype() {
    return prototype;
  }
}
