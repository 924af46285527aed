package com.esri.core.map;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.renderer.Renderer;

import java.io.EOFException;
import java.io.Serializable;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.JsonMappingException;

import java.io.IOException;
/**
 * Provides information about how the data should be drawn.
 * 
 */
public class DrawingInfo implements Serializable {

  /**
   * Keys shared by fromJson and toJson so both sides read and write the same names.
   */
  private final static String showLabelsKey = "showLabels";

  private final static String scaleSymbolsKey = "scaleSymbols";

  private final static String labelingInfoKey = "labelingInfo";

  private final static String transparencyKey = "transparency";

  private final static String rendererKey = "renderer";

  private static final long serialVersionUID = 1L;

  LabelingInfo[] labelingInfo; // labeling information
  boolean scaleSymbols; // indicates if symbol size is adjusted based on map scale
  boolean showLabels; // tells if features have labels displayed
  Renderer renderer = null; // Renderer object
  int transparency = 0; // determines the transparency of the drawn map display

  public DrawingInfo() {
  }

  public DrawingInfo(Renderer renderer, int transparency) {
    this.renderer = renderer;
    this.transparency = transparency;
  }

  /**
   * Expects the parser on START_OBJECT and returns null otherwise. Unknown keys are skipped with
   * their children.
   */
  public static DrawingInfo fromJson(JsonParser jp) throws EOFException,
          ClassNotFoundException, IllegalAccessException,
          InstantiationException, NoSuchMethodException,
          InvocationTargetException, JsonParseException, JsonMappingException, IOException {

    DrawingInfo dd = null;
    if (jp.getCurrentToken() != JsonToken.START_OBJECT)
      return null;
    dd = new DrawingInfo();
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String currentName = jp.getCurrentName();
      jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY

      if (rendererKey.equals(currentName)) {
        dd.renderer = GeometryJsonUtils.readFeatureRenderer(jp);
      } else if (transparencyKey.equals(currentName)) {
        // The value's text must be a plain integer. Text such as "50.0" makes Integer.parseInt
        // throw NumberFormatException.
        dd.transparency = Integer.parseInt(jp.getText());

      } else if (labelingInfoKey.equals(currentName)) {
        List<LabelingInfo> li = new ArrayList<LabelingInfo>();
        // A null or other non-array value leaves the list empty, so labelingInfo becomes an empty
        // array rather than null. Each element is handed to LabelingInfo.fromJson positioned on
        // its own token.
        if (jp.getCurrentToken() == JsonToken.START_ARRAY)
          while (jp.nextToken() != JsonToken.END_ARRAY) {
            LabelingInfo ls = LabelingInfo.fromJson(jp);
            li.add(ls);
          }
        dd.labelingInfo = li.toArray(new LabelingInfo[0]);
      } else if (scaleSymbolsKey.equals(currentName)) {
        dd.scaleSymbols = jp.getBooleanValue();
      } else if (showLabelsKey.equals(currentName)) {
        dd.showLabels = jp.getBooleanValue();

      } else {
        jp.skipChildren();
      }

    }
    return dd;
  }

  /**
   * Gets the label element color, font size, font style and font weight values
   * 
   * @return labeling Info
   */
  public LabelingInfo[] getLabelingInfo() {
    return labelingInfo;
  }

  /**
   * Gets the renderer used for determining how to render an object client
   * side on a map.
   * 
   * @return Renderer
   */
  public Renderer getRenderer() {
    return renderer;
  }

  /**
   * Gets indication if the symbol size is adjusted based on map scale
   * 
   * @return true if the symbol size is adjusted as the map scale changes,
   *         otherwise false
   */
  public boolean getScaleSymbols() {
    return scaleSymbols;
  }

  /**
   * Gets information that tells if a map display shows feature labels
   * 
   * @return true if features have labels displayed, otherwise false
   */
  public boolean getShowLabels() {
    return showLabels;
  }

  /**
   * Gets the level of drawn map display transparency
   * 
   * @return transparency
   */
  public int getTransparency() {
    return transparency;
  }

  /**
   * Sets the label element color, font size, font style and font weight values
   * 
   * @param info the label info
   */
  public void setLabelingInfo(LabelingInfo[] info) {
    labelingInfo = info;
  }

  /**
   * Sets the renderer used for determining how to render an object client
   * side on a map.
   * 
   */
  public void setRenderer(Renderer renderer) {
    this.renderer = renderer;
  }

  /**
   * Sets an indication to specify if the symbol size is adjusted based on map
   * scale
   */
  public void setScaleSymbols(boolean scaleSymbols) {
    this.scaleSymbols = scaleSymbols;
  }

  /**
   * Sets information that tells if a map display shows feature labels
   */
  public void setShowLabels(boolean showLabels) {
    this.showLabels = showLabels;
  }

  /**
   * Sets level of drawn map display transparency
   * 
   * @param transparency
   */
  public void setTransparency(int transparency) {
    this.transparency = transparency;
  }

  /**
   * transparency, scaleSymbols and showLabels are always written. The renderer and labeling info
   * are written only when set.
   */
  public String toJson() throws Exception, IOException {
    StringWriter writer = new StringWriter();
    JsonGenerator jsonGen = GeometryJsonUtils
            .createGenerator(writer);
    jsonGen.writeStartObject();

    if (renderer != null) {
      jsonGen.writeFieldName("renderer");
      // The renderer's JSON is spliced in unchanged as raw text, so it must already be a complete
      // JSON value.
      jsonGen.writeRawValue(renderer.toJson());
    }

    int value = getTransparency();
    jsonGen.writeNumberField(transparencyKey, value);
    boolean scaleSym = getScaleSymbols();
    jsonGen.writeBooleanField(scaleSymbolsKey, scaleSym);
    boolean show = getShowLabels();
    jsonGen.writeBooleanField(showLabelsKey, show);

    if (labelingInfo != null) {
      jsonGen.writeFieldName(labelingInfoKey);

      // write array
      jsonGen.writeStartArray();
      // A null element here throws a NullPointerException from li.toJson().
      for (LabelingInfo li : labelingInfo)
        jsonGen.writeRawValue(li.toJson());
      jsonGen.writeEndArray();
    }

    jsonGen.writeEndObject();
    jsonGen.close();

    return writer.toString();

  }

	@Override
	public String toString() {
		// At most the first five labeling infos are printed. For example, an array of 12 shows
		// entries 0 to 4.
		return "DrawingInfo [renderer=" + renderer + ", transparency="
				+ transparency + ", labelingInfos="
				+ ((labelingInfo != null) ? Arrays.asList(labelingInfo).subList(0, Math.min(labelingInfo.length, 5)) : null) 
				+ ", scaleSymbols="
				+ scaleSymbols + ", showLabels=" + showLabels + "]";
	}
}
