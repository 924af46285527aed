/*
 * Holds the settings of a map service export request and turns them into ordered string parameters
 * in buildRequestParams, which generateRequestParams returns. Extent, size, format, transparency,
 * dpi and spatial references come first. Layer definitions, dynamic layers and layer time options
 * follow, the last two serialized as JSON through a Jackson generator. Time, hidden layers and
 * geodatabase version come last. The constructors set extent, size, bbox spatial reference and
 * optionally dynamic layers; everything else comes from setters, and returnJson switches f between
 * json and image.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.map.DynamicLayerInfo;
import com.esri.core.map.TimeExtent;
import com.esri.core.map.TimeOptions;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonGenerator;

public class ExportMapInput extends ExportInput{
  private static final long serialVersionUID = 1L;
  private List<DynamicLayerInfo> dynamicLayers;
  /**
   * -1 marks width and height as unset; size is sent only when both are positive.
   */
  int width = -1;
  int height = -1;
  String format = "png";
  boolean transparent = true;
  boolean returnJson = false;
  String layers = null;
  Map<Integer, String> layerDefs = null;
  float dpi = 0;
  private String gdbVersion = null;
  Envelope extent;
  SpatialReference bboxSpatialReference, imageSpatialReference;
  
  private Map<Integer, TimeOptions> layerTimeOptions;
  private TimeExtent timeExtent;
  
  public ExportMapInput(Envelope rect, SpatialReference sr, int width, int height) {
    this(rect, sr, width, height, null);
  }
  
  public ExportMapInput(Envelope rect, SpatialReference sr, int width, int height, List<DynamicLayerInfo> dynamicLayers) {
    this.extent = rect;
    this.width = width;
    this.height = height;
    this.bboxSpatialReference = sr;
    this.dynamicLayers = dynamicLayers;
  }
  
  public Envelope getExtent() {
    return extent;
  }
  
  /**
   * Sets the dpi to use for the display image; a value of 0 or less leaves
   * the dpi out of the request.
   * @param dpi the dpi
   */
  public void setDpi(float dpi) {
    this.dpi = dpi;
  }
  
  public void setWidth(int width) {
    this.width = width;
  }
  
  public void setExtent(Envelope extent) {
    this.extent = extent;
  }
  
  public void setImageSpatialReference(SpatialReference imageSpatialReference) {
    this.imageSpatialReference = imageSpatialReference;
  }
  
  public void setTimeExtent(TimeExtent timeExtent) {
    this.timeExtent = timeExtent;
  }
  
  public void setFormat(String format) {
    this.format = format;
  }
  
  public void setDynamicLayers(List<DynamicLayerInfo> dynamicLayers) {
    this.dynamicLayers = dynamicLayers;
  }
  
  public void setLayerTimeOptions(Map<Integer, TimeOptions> layerTimeOptions) {
    this.layerTimeOptions = layerTimeOptions;
  }
  
  public void setTransparent(boolean transparent) {
    this.transparent = transparent;
  }
  
  public int getWidth() {
    return width;
  }
  
  public void setHeight(int height) {
    this.height = height;
  }
  
  public void setLayers(String layers) {
    // A blank or whitespace-only string is stored as "-1", which buildRequestParams later sends as
    // "hide:-1". null stays null, and then no layers parameter is sent.
    this.layers = (layers != null && layers.trim().length() < 1)? "-1" : layers;
  }
  
  public void setLayerDefs(Map<Integer, String> layerDefs) {
    this.layerDefs = layerDefs;
  }
  
  public void setReturnJson(boolean returnJson) {
    this.returnJson = returnJson;
  }
  
  public int getHeight() {
    return height;
  }
  
  public void setGdbVersion(String gdbVersion) {
    this.gdbVersion = gdbVersion;
  }
  
  public String getFormat() {
    return format;
  }
  
  public boolean isTransparent() {
    return transparent;
  }
  
  public SpatialReference getImageSpatialReference() {
    return imageSpatialReference;
  }
  
  public boolean getReturnJson() {
    return returnJson;
  }
  
  public String getLayers() {
    return layers;
  }
  
  public List<DynamicLayerInfo> getDynamicLayers() {
    return dynamicLayers;
  }

  public Map<Integer, TimeOptions> getLayerTimeOptions() {
    return layerTimeOptions;
}

  public TimeExtent getTimeExtent() {
    return timeExtent;
  }
  
  public HashMap<String, String> buildRequestParams(){
    // The map is a LinkedHashMap behind the HashMap type, so parameters keep the order they are
    // put in.
    HashMap<String, String> requestParams = new LinkedHashMap<String, String>();
    
    requestParams.put("f", returnJson ? "json" : "image");
    
    if (extent != null) {
      requestParams.put("bbox", extent.getXMin() + "," + extent.getYMin() + "," + extent.getXMax() + "," + extent.getYMax());
      if (supportsSpatialReferenceJson() && useSpatialReferenceJson())
        requestParams.put("bboxSR", toSpatialReferenceParam(bboxSpatialReference));
      else if (bboxSpatialReference != null)
        requestParams.put("bboxSR", Integer.toString(bboxSpatialReference.getID()));
    }
    
    // Written as "width,height", e.g. 512 and 256 give "512,256".
    if (width > 0 && height > 0){
      requestParams.put("size", width + "," + height);
    }
    
    if (format != null){
      requestParams.put("format", format);
    }
    
    // transparent is always sent, as the string "true" or "false".
    requestParams.put("transparent", transparent? "true": "false");
    
    if (dpi > 0) {
      // The cast truncates, so a dpi of 96.7 is sent as "96". A dpi of 0 or less is omitted.
      requestParams.put("dpi", Integer.toString((int)dpi));
    }
    
    if (imageSpatialReference != null) {
      if (supportsSpatialReferenceJson() && useSpatialReferenceJson())
        requestParams.put("imageSR", toSpatialReferenceParam(imageSpatialReference));
      else
        requestParams.put("imageSR", Integer.toString(imageSpatialReference.getID()));
    }
    
    // Entries are joined as key:value pairs separated by semicolons, in the map's iteration order.
    // For example {0: "POP > 10", 2: "TYPE = 'A'"} gives "0:POP > 10;2:TYPE = 'A'".
    if (layerDefs != null && !layerDefs.isEmpty()) {
      StringBuilder builder = new StringBuilder();
      boolean first = true;
      for (Map.Entry<Integer,String> entry : layerDefs.entrySet()) {
        if (first) {
          first = false;
        } else {
          builder.append(';');
        }
        builder.append(entry.getKey());
        builder.append(':');
        builder.append(entry.getValue());
      }
      requestParams.put("layerDefs", builder.toString());
    }
    
    // Each DynamicLayerInfo's JSON is written raw into one JSON array. If an exception is thrown,
    // its stack trace is printed and the parameter is still put with whatever text sw holds at
    // that point.
    if (dynamicLayers != null && !dynamicLayers.isEmpty()) {
      StringWriter sw = new StringWriter();
      JsonGenerator jGen;
      try {
        jGen = GeometryJsonUtils.createGenerator(sw);
        jGen.writeStartArray();
        for(DynamicLayerInfo dLayerInfo: dynamicLayers){
        	jGen.writeRawValue(dLayerInfo.toJson());
        }
        jGen.writeEndArray();
        jGen.close();
      } catch (IOException e) {
        e.printStackTrace();
      } catch (Exception e) {
        e.printStackTrace();
      }
      
      requestParams.put("dynamicLayers", sw.toString());
    }
    
    if (layerTimeOptions != null && !layerTimeOptions.isEmpty()) {
      StringWriter sw = new StringWriter();
      JsonGenerator jGen;
      try {
        jGen = GeometryJsonUtils.createGenerator(sw);
        jGen.writeStartObject();
          // Builds one JSON object keyed by layer index as text, e.g. {"3": <options of layer 3>}.
          // Each value is the raw JSON from TimeOptions.toJson.
          for(Integer layerIndex: layerTimeOptions.keySet()){
            jGen.writeFieldName(layerIndex.toString());
            jGen.writeRawValue(layerTimeOptions.get(layerIndex).toJson());
          }
        jGen.writeEndObject();
        jGen.close();
      } catch (IOException e) {
        e.printStackTrace();
      } catch (Exception e) {
        e.printStackTrace();
      }
      
      requestParams.put("layerTimeOptions", sw.toString());
    }
    
    if (timeExtent != null){
      requestParams.put("time", timeExtent.toString());
    }
    
    // The layer list is sent as layers to hide, e.g. "1,2" becomes "hide:1,2".
    if (layers != null && layers.trim().length() > 0) {
      requestParams.put("layers", "hide:" + layers);
    }
    
    // gdbVersion is sent only when it is non-null and not empty.
    if(gdbVersion != null && gdbVersion.length() > 0){
    	requestParams.put("gdbVersion", gdbVersion);
    }

    return requestParams;
  }

  @Override
  public boolean validate() {
    return false;
  }
  
  public Map<Integer, String> getLayerDefs() {
    return layerDefs;
  }
  
  public String getGdbVersion() {
    return gdbVersion;
  }

  @Override
  public Map generateRequestParams() {
    return buildRequestParams();
  }
}
