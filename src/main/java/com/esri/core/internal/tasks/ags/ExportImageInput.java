/*
 * Collects the settings of an image service exportImage request and flattens them into a string
 * map in buildRequestParams, which generateRequestParams returns. Extent, size and the two spatial
 * references are written first. Format, pixel type, no-data, interpolation, band ids, rendering
 * rule, mosaic rule and time are written only inside the imageServiceParameters branch, so without
 * it timeExtent and whereClause are dropped. Spatial references are sent as JSON or as a numeric
 * id depending on supportsSpatialReferenceJson and useSpatialReferenceJson, both inherited from
 * ExportInput.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.StringUtils;
import com.esri.core.internal.value.ImageServiceInfo;
import com.esri.core.map.ImageServiceParameters;
import com.esri.core.map.MosaicRule;
import com.esri.core.map.TimeExtent;

import java.util.HashMap;
import java.util.Map;

import java.io.IOException;
public class ExportImageInput extends ExportInput{
  
  private static final String MOSAIC_RULE_KEY = "mosaicRule";
  private static final long serialVersionUID = 1L;
  
  /**
   * -1 marks the size as unset; the size parameter is sent only when both width and height are
   * positive.
   */
  int width = -1;
  int height = -1;
  SpatialReference bboxSpatialReference, imageSpatialReference;
  Envelope extent;
  
  /**
   * Supplies the default mosaic method, sort field, sort value and operator when a where clause is
   * given but imageServiceParameters has no mosaic rule.
   */
  private ImageServiceInfo mosaicRuleSource;
  private String whereClause;
  
  private TimeExtent timeExtent;
  
  public int getWidth() {
    return width;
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

  public void setMosaicRuleSource(ImageServiceInfo mosaicRuleSource) {
    this.mosaicRuleSource = mosaicRuleSource;
  }

  ImageServiceParameters imageServiceParameters;
  
  public void setImageServiceParameters(ImageServiceParameters imageServiceParameters) {
    this.imageServiceParameters = imageServiceParameters;
  }

  public void setTimeExtent(TimeExtent timeExtent) {
    this.timeExtent = timeExtent;
  }

  public void setWhereClause(String whereClause) {
    this.whereClause = whereClause;
  }

  public int getHeight() {
    return height;
  }
  
  public void setHeight(int height) {
    this.height = height;
  }
  
  public void setBboxSpatialReference(SpatialReference bboxSpatialReference) {
    this.bboxSpatialReference = bboxSpatialReference;
  }
  
  public SpatialReference getImageSpatialReference() {
    return imageSpatialReference;
  }
  
  public Envelope getExtent() {
    return extent;
  }
  
  public SpatialReference getBboxSpatialReference() {
    return bboxSpatialReference;
  }
  
  public ImageServiceParameters getImageServiceParameters() {
    return imageServiceParameters;
  }
  
  public HashMap<String, String> buildRequestParams() throws IOException {
    HashMap<String, String> requestParams = new HashMap<String, String>();
    requestParams.put("f", "image"); //Note: will not return json
    if (extent != null) {
      requestParams.put("bbox", extent.getXMin() + "," + extent.getYMin() + "," + extent.getXMax() + "," + extent.getYMax());
      // bboxSR is only ever sent together with bbox, so a bbox spatial reference has no effect
      // when extent is null.
      if (bboxSpatialReference != null) {
        if (supportsSpatialReferenceJson() && useSpatialReferenceJson())
          requestParams.put("bboxSR", toSpatialReferenceParam(bboxSpatialReference));
        else if (bboxSpatialReference != null)
          requestParams.put("bboxSR", Integer.toString(bboxSpatialReference.getID()));
      }
    }
    
    // For example a width of 800 and a height of 600 give "800,600". A zero or negative side
    // leaves size out of the request.
    if (width > 0 && height > 0){
      requestParams.put("size", width + "," + height);
    }

    if (imageSpatialReference != null) {
      if (supportsSpatialReferenceJson() && useSpatialReferenceJson())
        requestParams.put("imageSR", toSpatialReferenceParam(imageSpatialReference));
      else
        requestParams.put("imageSR", Integer.toString(imageSpatialReference.getID()));
    }

    if (imageServiceParameters != null){
      
      if (imageServiceParameters.getFormat() != null)
        requestParams.put("format", imageServiceParameters.getFormat().toString());
        
      if (imageServiceParameters.getPixelType() != null)
        requestParams.put("pixelType", imageServiceParameters.getPixelType().toString());
      
      // noData is sent only when it is neither null nor empty.
      String noData = imageServiceParameters.getNoData();
      if (StringUtils.isNotNullOrEmpty(noData)){
        requestParams.put("noData", noData);
      }
      if (imageServiceParameters.getNoDataInterpretation() != null)
        requestParams.put("noDataInterpretation", imageServiceParameters.getNoDataInterpretation().toString());
      
      if (imageServiceParameters.getInterpolation() != null)
        requestParams.put("interpolation", imageServiceParameters.getInterpolation().toString());
      
      // A compression quality of 0 or less is left out.
      if (imageServiceParameters.getCompressionQuality() > 0)
        requestParams.put("compressionQuality", Integer.toString(imageServiceParameters.getCompressionQuality()));
      
      // Band ids are joined with commas in array order, e.g. {3, 2, 1} gives "3,2,1". An empty
      // array yields an empty string that is still sent.
      if (imageServiceParameters.getBandIds() != null) {
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (int n : imageServiceParameters.getBandIds()) {
          if (first) {
            first = false;
          } else {
            builder.append(',');
          }
          builder.append(n);
        }
        requestParams.put("bandIds", builder.toString());
      }
      
      if (imageServiceParameters.getRenderingRule() != null) {
        requestParams.put("renderingRule", imageServiceParameters.getRenderingRule().toJson());
      }
      
      // A where clause is carried inside the mosaicRule parameter. If the caller gave a mosaic
      // rule, it is used as the base. Otherwise a rule is built from mosaicRuleSource, and if
      // neither exists the where clause is not sent at all.
      if (StringUtils.isNotNullOrEmpty(whereClause)) {
        //Where clause is specified
        MosaicRule mosaicRule = imageServiceParameters.getMosaicRule();
        if (mosaicRule != null) {
          //If mosaic rule is specified, just set the where clause.
          MosaicRule newRule = new MosaicRule(mosaicRule);
          newRule.setWhere(whereClause);
          requestParams.put(MOSAIC_RULE_KEY, newRule.toJson());
        } else {
          if (mosaicRuleSource != null) {
            //If mosaic rule not specified, try to build one from the image service properties.
            int method = mosaicRuleSource.getDefaultMosaicMethod();
            String sortField = mosaicRuleSource.getSortField();
            String sortValue = mosaicRuleSource.getSortValue();
            int operation = mosaicRuleSource.getMosaicOperator();
            
            // A default method of -1 means none is defined. In that case no mosaicRule is built,
            // and the where clause is dropped.
            if (method != -1) {
              MosaicRule newRule = new MosaicRule();
              newRule.setMethod(method);
              if (StringUtils.isNotNullOrEmpty(sortField)) {
                newRule.setSortField(sortField);
              }
              if (StringUtils.isNotNullOrEmpty(sortValue)) {
                newRule.setSortValue(sortValue);
              }
              // An operator of -1 leaves the operation unset on the new rule.
              if (operation != -1) {
                newRule.setOperation(operation);
              }
              newRule.setWhere(whereClause);
              requestParams.put(MOSAIC_RULE_KEY, newRule.toJson());
            }
          }
        }
      } else {
        // Without a where clause, the caller's mosaic rule is sent as it is, if there is one.
        if (imageServiceParameters.getMosaicRule() != null) {
          requestParams.put(MOSAIC_RULE_KEY, imageServiceParameters.getMosaicRule().toJson());
        }
      }
      
      // time is written only here, inside the imageServiceParameters branch.
      if (timeExtent != null){
        requestParams.put("time", timeExtent.toString());
      }
      
    }
    
    return requestParams;
  }

  @Override
  public Map generateRequestParams() throws IOException {
    return buildRequestParams();
  }

  public TimeExtent getTimeExtent() {
    return timeExtent;
  }

  @Override
  public boolean validate() {
    return true;
  }
}
