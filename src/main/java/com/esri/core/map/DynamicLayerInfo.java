package com.esri.core.map;

import org.codehaus.jackson.JsonGenerator;

import java.io.IOException;
/**
 * A nested layer within the dynamic map source.
 * 
 */
public class DynamicLayerInfo extends LayerInfo {
  private DrawingInfo drawingInfo;
  private TimeOptions layerTimeOptions;

  /**
   * Constructor based on the Id of the layer in a map service.
   * 
   * A {@link LayerMapSource} will be created with Id the same as this
   * {@link DynamicLayerInfo}
   * 
   * @param id
   *            - the Id of the layer in a map service.
   */
  public DynamicLayerInfo(int id) {
    // With no drawing info given, the source is a LayerMapSource carrying the same id as this
    // layer.
    this(id, null, new LayerMapSource(id));
  }

  /**
   * Constructor based on the id and drawing information.
   * 
   * A {@link LayerMapSource} will be created with Id the same as this
   * {@link DynamicLayerInfo}
   * 
   * @param id
   *            - the id of the associated layer
   * @param drawingInfo
   *            - drawing information to be used to customize the layer.
   */
  public DynamicLayerInfo(int id, DrawingInfo drawingInfo) {
    this(id, drawingInfo, new LayerMapSource(id));
  }

  /**
   * Constructor based on the id, drawing information and layer source.
   * 
   * @param id
   *            - the id of the associated layer
   * @param drawingInfo
   *            - drawing information to be used to customize the layer.
   * @param source
   *            - layer's source
   */
  public DynamicLayerInfo(int id, DrawingInfo drawingInfo,
      LayerSource source) {
    super(id, source);
    this.drawingInfo = drawingInfo;
  }

  /**
   * Gets the Drawing information.
   * 
   * @return Drawing information
   */
  public DrawingInfo getDrawingInfo() {
    return drawingInfo;
  }

  /**
   * Gets time-related information for the layer.
   * 
   * @return the Time information.
   */
  public TimeOptions getLayerTimeOptions() {
    return layerTimeOptions;
  }

  /**
   * Clears the drawing information and resets the layer source to a
   * {@link LayerMapSource} with the id of this layer.
   */
  public void resetToDefault() {
    // Only the drawing info and the source are reset. layerTimeOptions keeps its value.
    drawingInfo = null;
    setLayerSource(new LayerMapSource(getId()));
  }

  /**
   * Sets Drawing information.
   */
  public void setDrawingInfo(DrawingInfo drawingInfo) {
    this.drawingInfo = drawingInfo;
  }

  /**
   * Sets time-related information for the layer.
   */
  public void setLayerTimeOptions(TimeOptions layerTimeOptions) {
    this.layerTimeOptions = layerTimeOptions;
  }

  /**
   * The base class fields are written first, then the optional drawingInfo and layerTimeOptions.
   * Each of these is inserted as raw, already serialized JSON and is left out entirely when null.
   */
  @Override
  protected void toJson(JsonGenerator jsonGen) throws IOException, Exception {
    super.toJson(jsonGen);
    if (drawingInfo != null) {
      jsonGen.writeFieldName("drawingInfo");
      jsonGen.writeRawValue(drawingInfo.toJson());
    }
    if (layerTimeOptions != null) {
      jsonGen.writeFieldName("layerTimeOptions");
      jsonGen.writeRawValue(layerTimeOptions.toJson());
    }
  }

	@Override
	public String toString() {
		return "DynamicLayerInfo [Drawing Info=" + drawingInfo + ", Time Options="
				+ layerTimeOptions + "]";
	}
}
