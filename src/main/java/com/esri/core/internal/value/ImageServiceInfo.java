package com.esri.core.internal.value;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.MapGeometry;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.map.Field;
import com.esri.core.map.ImageServiceParameters;
import com.esri.core.map.TimeInfo;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * Image service metadata read from JSON. Numeric members absent from the JSON keep their defaults:
 * NaN for pixel sizes and scales, -1 for the mosaic codes, and 0 for bandCount and currentVersion.
 */
public class ImageServiceInfo implements Serializable {

  // DefaultMosaicMethod
  private static final String NONE_METHOD = "None";

  private static final String CENTER_METHOD = "Center";

  private static final String NORTH_WEST_METHOD = "NorthWest";

  private static final String LOCK_RASTER_METHOD = "LockRaster";

  private static final String BY_ATTRIBUTE_METHOD = "ByAttribute";

  private static final String NADIR_METHOD = "Nadir";

  private static final String VIEWPOINT_METHOD = "Viewpoint";

  private static final String SEAMLINE_METHOD = "Seamline";

  // mosaicOperator
  private static final String BLEND_METHOD = "Blend";

  private static final String SUM_METHOD = "Sum";

  private static final String FIRST_METHOD = "First";

  private static final String LAST_METHOD = "Last";

  private static final String MAX_METHOD = "Max";

  private static final String MEAN_METHOD = "Mean";

  private static final String MIN_METHOD = "Min";

  private static final long serialVersionUID = 1L;

  /**
   * Case-sensitive mapping from operator name to code. For example, "Blend" gives 1 and "Sum"
   * gives 7, while "blend", null or any other string gives -1.
   */
  private static int parseMosaicOperator(String operator) {
    int operatorId = -1;
    if (BLEND_METHOD.equals(operator)) {
      operatorId = 1;
    } else if (SUM_METHOD.equals(operator)) {
      operatorId = 7;
    } else if (FIRST_METHOD.equals(operator)) {
      operatorId = 2;
    } else if (LAST_METHOD.equals(operator)) {
      operatorId = 3;
    } else if (MAX_METHOD.equals(operator)) {
      operatorId = 4;
    } else if (MEAN_METHOD.equals(operator)) {
      operatorId = 5;
    } else if (MIN_METHOD.equals(operator)) {
      operatorId = 6;
    }
    return operatorId;
  }

  /**
   * Returns serialVersionUID, so the result is 1 until that constant changes.
   */
  public static long getVersion() {
    return serialVersionUID;
  }

  /**
   * Returns null when the parser is not at an object start. serviceName comes from the caller, not
   * from the JSON. Keys may arrive in any order, and for repeated or overlapping keys the last one
   * read wins.
   */
  public static ImageServiceInfo fromJson(JsonParser jsonparser, String serviceName)
      throws JsonParseException, IOException {
    if (!GeometryJsonUtils.isStartObject(jsonparser)) {
      return null;
    }
    ImageServiceInfo imageserviceinfo = new ImageServiceInfo(serviceName);
    while (jsonparser.nextToken() != JsonToken.END_OBJECT) {
      String s = jsonparser.getCurrentName();
      jsonparser.nextToken();
      if ("currentVersion".equals(s)) {
        imageserviceinfo.currentVersion = jsonparser.getDoubleValue();
      } else if ("serviceDescription".equals(s)) {
        imageserviceinfo.serviceDescription = jsonparser.getText();
      } else if ("name".equals(s)) {
        imageserviceinfo.name = jsonparser.getText();
      } else if ("description".equals(s)) {
        imageserviceinfo.description = jsonparser.getText();
      } else if ("copyrightText".equals(s)) {
        imageserviceinfo.copyrightText = jsonparser.getText();
      } else if ("extent".equals(s)) {
        imageserviceinfo.extent = GeometryJsonUtils.readMapGeometry(jsonparser);
      } else if ("initialExtent".equals(s)) {
        MapGeometry initialExtentMapGeometry = GeometryJsonUtils.readMapGeometry(jsonparser);
        if (initialExtentMapGeometry != null) {
          // The geometry must be an Envelope, or the cast throws ClassCastException. A null
          // MapGeometry leaves the extent unchanged.
          imageserviceinfo.setInitialExtent((Envelope) initialExtentMapGeometry.getGeometry());
        }
      } else if ("fullExtent".equals(s)) {
        MapGeometry fullExtentMapGeometry = GeometryJsonUtils.readMapGeometry(jsonparser);
        if (fullExtentMapGeometry != null) {
          imageserviceinfo.setFullExtent((Envelope) fullExtentMapGeometry.getGeometry());
        }
      } else if ("pixelSizeX".equals(s)) {
        imageserviceinfo.pixelSizeX = jsonparser.getDoubleValue();
      } else if ("pixelSizeY".equals(s)) {
        imageserviceinfo.pixelSizeY = jsonparser.getDoubleValue();
      } else if ("bandCount".equals(s)) {
        imageserviceinfo.bandCount = jsonparser.getIntValue();
      } else if ("pixelType".equals(s)) {
        // Enum.valueOf needs the exact constant name. Any other string throws
        // IllegalArgumentException, which ends the whole parse.
        imageserviceinfo.pixelType = ImageServiceParameters.PIXEL_TYPE
            .valueOf(jsonparser.getText());
      } else if ("minPixelSize".equals(s)) {
        imageserviceinfo.minPixelSize = jsonparser.getDoubleValue();
      } else if ("maxPixelSize".equals(s)) {
        imageserviceinfo.maxPixelSize = jsonparser.getDoubleValue();
      } else if ("serviceDataType".equals(s)) {
        imageserviceinfo.serviceDataType = jsonparser.getText();
      } else if ("objectIdField".equals(s)) {
        imageserviceinfo.objectIdField = jsonparser.getText();
      } else if ("fields".equals(s)) {
        // Whenever the key is present, fields ends as an array, empty if the value is not an
        // array, never null.
        ArrayList<Field> fieldslist = new ArrayList<Field>();
        if (jsonparser.getCurrentToken() == JsonToken.START_ARRAY) {
          while (jsonparser.nextToken() != JsonToken.END_ARRAY) {
            Field field = Field.fromJson(jsonparser);
            // A field of type 80 replaces objectIdField, so the result depends on key order: an
            // "objectIdField" key read later overrides it again.
            if (80 == field.getFieldType()) {
              imageserviceinfo.objectIdField = field.getName();
            }
            fieldslist.add(field);
          }
        }
        imageserviceinfo.fields = fieldslist.toArray(new Field[fieldslist.size()]);
      } else if ("minValues".equals(s)) {
        imageserviceinfo.minValues = GeometryJsonUtils.readDoubleArray(jsonparser);
      } else if ("maxValues".equals(s)) {
        imageserviceinfo.maxValues = GeometryJsonUtils.readDoubleArray(jsonparser);
      } else if ("meanValues".equals(s)) {
        imageserviceinfo.meanValues = GeometryJsonUtils.readDoubleArray(jsonparser);
      } else if ("stdvValues".equals(s)) {
        imageserviceinfo.stdvValues = GeometryJsonUtils.readDoubleArray(jsonparser);
      } else if ("timeInfo".equals(s)) {
        imageserviceinfo.timeInfo = TimeInfo.fromJson(jsonparser);
      } else if ("minScale".equals(s)) {
        imageserviceinfo.minScale = jsonparser.getDoubleValue();
      } else if ("maxScale".equals(s)) {
        imageserviceinfo.maxScale = jsonparser.getDoubleValue();
      } else if ("defaultMosaicMethod".equals(s)) {
        // Unknown or null names give -1.
        imageserviceinfo.defaultMosaicMethod = parseDefaultMosaicMethod(jsonparser.getText());
      } else if ("sortField".equals(s)) {
        imageserviceinfo.sortField = jsonparser.getText();
      } else if ("sortValue".equals(s)) {
        imageserviceinfo.sortValue = jsonparser.getText();
      } else if ("mosaicOperator".equals(s)) {
        imageserviceinfo.mosaicOperator = parseMosaicOperator(jsonparser.getText());
      } else {
        jsonparser.skipChildren();
      }
    }
    return imageserviceinfo;
  }

  /**
   * Unlike the operator mapping, this match ignores case, so "center" and "CENTER" both give 2.
   * Unmatched or null input gives -1. The codes do not follow the constant order: ByAttribute is
   * 1, Seamline 6 and Viewpoint 7.
   */
  private static int parseDefaultMosaicMethod(String jsonparser) {
    int methodID = -1;
    String methodName = jsonparser;
    if (CENTER_METHOD.equalsIgnoreCase(methodName)) {
      methodID = 2;
    } else if (NORTH_WEST_METHOD.equalsIgnoreCase(methodName)) {
      methodID = 5;
    } else if (NONE_METHOD.equalsIgnoreCase(methodName)) {
      methodID = 0;
    } else if (LOCK_RASTER_METHOD.equalsIgnoreCase(methodName)) {
      methodID = 3;
    } else if (BY_ATTRIBUTE_METHOD.equalsIgnoreCase(methodName)) {
      methodID = 1;
    } else if (NADIR_METHOD.equalsIgnoreCase(methodName)) {
      methodID = 4;
    } else if (VIEWPOINT_METHOD.equalsIgnoreCase(methodName)) {
      methodID = 7;
    } else if (SEAMLINE_METHOD.equalsIgnoreCase(methodName)) {
      methodID = 6;
    }
    return methodID;
  }

  String serviceName;

  // Image Service Specific Implementation Parameters
  String serviceDescription;

  String name;

  String description;

  MapGeometry extent;

  double currentVersion;

  Envelope initialExtent;

  Envelope fullExtent;

  /**
   * NaN marks a value the JSON did not report. The getters pass it through, so callers test with
   * Double.isNaN.
   */
  double pixelSizeX = Double.NaN;

  double pixelSizeY = Double.NaN;

  double minPixelSize = Double.NaN;

  double maxPixelSize = Double.NaN;

  int bandCount;

  ImageServiceParameters.PIXEL_TYPE pixelType;

  String copyrightText;

  String serviceDataType;

  double[] minValues;

  double[] maxValues;

  double[] meanValues;

  double[] stdvValues;

  String objectIdField;

  Field[] fields;

  TimeInfo timeInfo;

  /**
   * NaN means the JSON carried no scale.
   */
  double minScale = Double.NaN;

  double maxScale = Double.NaN;

  /**
   * -1 means absent or unrecognised; see parseDefaultMosaicMethod.
   */
  int defaultMosaicMethod = -1;

  /**
   * -1 means absent or unrecognised; see parseMosaicOperator.
   */
  int mosaicOperator = -1;

  String sortField;

  String sortValue;

  public ImageServiceInfo(String serviceName) {
    this.serviceName = serviceName;
  }

  public int getDefaultMosaicMethod() {
    return defaultMosaicMethod;
  }

  public String getSortField() {
    return sortField;
  }

  public String getSortValue() {
    return sortValue;
  }

  public int getMosaicOperator() {
    return mosaicOperator;
  }

  public void setInitialExtent(Envelope env) {
    initialExtent = env;
  }

  public double getCurrentVersion() {
    return currentVersion;
  }

  public void setFullExtent(Envelope env) {
    fullExtent = env;
  }

  /**
   * Returns the Service Description
   * 
   * @return The Service Description
   */
  public String getServiceDescription() {
    return serviceDescription;
  }

  /**
   * Returns the name of the Image Service.
   * 
   * @return The name.
   */
  public String getName() {
    return name;
  }

  /**
   * Returns the description of the ImageService.
   * 
   * @return The description.
   */
  public String getDescription() {
    return description;
  }

  /**
   * Returns the service extent of the ImageService.
   * 
   * @return The service extent.
   */
  public MapGeometry getExtent() {
    return extent;
  }

  /**
   * Returns the initial extent of the ImageService.
   * 
   * @return The initial extent.
   */
  public Envelope getInitialExtent() {
    return initialExtent;
  }

  /**
   * Returns the full extent of the ImageService.
   * 
   * @return The full extent.
   */
  public Envelope getFullExtent() {
    return fullExtent;
  }

  /**
   * Returns the pixel size in the x-direction.
   * 
   * @return The pixel size in the x-direction or Double.NaN if it is not available.
   */
  public double getPixelSizeX() {
    return pixelSizeX;
  }

  /**
   * Returns the pixel size in the y-direction.
   * 
   * @return The pixel size in the y-direction or Double.NaN if it is not available.
   */
  public double getPixelSizeY() {
    return pixelSizeY;
  }

  /**
   * Returns the number of bands of the ImageService.
   * 
   * @return The number of bands.
   */
  public int getBandCount() {
    return bandCount;
  }

  /**
   * Returns the pixel type of the ImageService.
   * 
   * @return The pixel type.
   */
  public ImageServiceParameters.PIXEL_TYPE getPixelType() {
    return pixelType;
  }

  /**
   * Returns the min pixel size of the ImageService.
   * 
   * @return The min pixel size or Double.NaN if not available.
   */
  public double getMinPixelSize() {
    return minPixelSize;
  }

  /**
   * Returns the max pixel size of the ImageService.
   * 
   * @return The max pixel size or Double.NaN if not available.
   */
  public double getMaxPixelSize() {
    return maxPixelSize;
  }

  /**
   * Returns the copy-right text of the ImageService.
   * 
   * @return The copy-right text.
   */
  public String getCopyrightText() {
    return copyrightText;
  }

  /**
   * Returns the data type of the ImageService.
   * 
   * @return The data type.
   */
  public String getServiceDataType() {
    return serviceDataType;
  }

  /**
   * Returns the minimum values of each band of the ImageService.
   * 
   * @return The min values per band.
   */
  public double[] getMinValues() {
    return minValues;
  }

  /**
   * Returns the maximum values of each band of the ImageService.
   * 
   * @return The max values per band.
   */
  public double[] getMaxValues() {
    return maxValues;
  }

  /**
   * Returns the mean values of each band of the ImageService.
   * 
   * @return The mean values.
   */
  public double[] getMeanValues() {
    return meanValues;
  }

  /**
   * Returns the standard deviation of each band of the ImageService.
   * 
   * @return The standard deviation values.
   */
  public double[] getStdvValues() {
    return stdvValues;
  }

  /**
   * Returns the ObjectId field of the ImageService.
   * 
   * @return The ObjectId field.
   */
  public String getObjectIdField() {
    return objectIdField;
  }

  /**
   * Returns an array of additional fields belonging to the ImageService.
   * 
   * @return The array of fields.
   */
  public Field[] getFields() {
    return fields;
  }

  public String getServiceName() {
    return serviceName;
  }

  /**
   * Returns the minScale.
   */
  public double getMinScale() {
    return minScale;
  }

  /**
   * Returns the maxScale.
   */
  public double getMaxScale() {
    return maxScale;
  }

  public TimeInfo getTimeInfo() {
    return timeInfo;
  }
}
