/*
 * Holds the settings for a route solve and turns them into request parameters. fromJson fills a
 * new instance from a JSON object, the setters adjust it, and generateRequestParams checks the
 * stops with isValidStops before adding route keys to the map built by the superclass. The boxed
 * Boolean, Long and String fields stay null until set, and null means their key is left out of the
 * request. Fields used here but not declared here, such as impedanceAttributeName, barriers and
 * returnZ, come from NetworkTaskParameters. equals and hashCode both cover the same set of
 * inherited and local fields.
 */
package com.esri.core.internal.tasks.network;

import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.map.Graphic;
import com.esri.core.tasks.na.AttributeParameterValue;
import com.esri.core.tasks.na.DirectionsLengthUnit;
import com.esri.core.tasks.na.DirectionsOutputType;
import com.esri.core.tasks.na.NAFeatures;
import com.esri.core.tasks.na.NAFeaturesAsFeature;
import com.esri.core.tasks.na.NAFeaturesAsLayer;
import com.esri.core.tasks.na.NAOutputLine;
import com.esri.core.tasks.na.UTurnRestriction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
public class RouteParameters extends NetworkTaskParameters {

  private static final long serialVersionUID = 1L;
  /**
   * Stops to route through. generateRequestParams rejects a null value, so this must be set before
   * a request is built.
   */
  private NAFeatures facilities = null;
  /**
   * These tri-state flags (this one through findBestSequence) leave their key out of the request
   * while null, and send "true" or "false" once set.
   */
  private Boolean useTimeWindows = null;
  private Boolean preserveFirstStop = null;
  private Boolean preserveLastStop = null;
  private Boolean ignoreInvalidLocations = null;
  private Boolean findBestSequence = null;  
  /**
   * The three return flags are always sent. Routes and directions default to true, and stops
   * default to false.
   */
  private boolean returnRoutes=true; 
  private boolean returnDirections=true; 
  private boolean returnStops=false;
  /**
   * Sent under the plural key "directionsLengthUnits" when non-null.
   */
  private DirectionsLengthUnit directionsLengthUnit = null;
  /**
   * Written through setTimeOfDay and sent as "startTime" in decimal form.
   */
  private Long startTime = null;
  private String directionsLanguage = null;
  /**
   * Starts at STANDARD rather than null because generateRequestParams calls toString on it without
   * a null check.
   */
  private DirectionsOutputType directionsOutputType = DirectionsOutputType.STANDARD;
  private String directionsStyleName = null;
  private String directionsTimeAttributeName = null;
    
  /**
   * Reads one JSON object into a new instance and returns null when the parser is not at the start
   * of an object. Each loop pass reads a field name and then advances to its value. A JSON null
   * clears the matching field, and names not handled below are passed over by skipChildren. Fields
   * that are never named here, such as facilities and the return flags, keep their initial values.
   */
  public static RouteParameters fromJson(JsonParser parser) throws JsonParseException, IOException {
    RouteParameters value = null;

    if (GeometryJsonUtils.isStartObject(parser)) {

      value = new RouteParameters();

      while (parser.nextToken() != JsonToken.END_OBJECT) {
        String field = parser.getCurrentName();
        // Steps from the field name onto its value, so every branch below sees the value token as
        // the current token.
        parser.nextToken();
        if ("impedance".equals(field)) {
          value.impedanceAttributeName = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null
                  : parser.getText();
        } else if ("restrictions".equals(field)) {

          value.restrictionAttributeNames = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null
                  : parseStringArray(parser);
        }
        else if ("ignoreInvalidLocations".equals(field)) {
          value.setIgnoreInvalidLocations(parser.getCurrentToken() == JsonToken.VALUE_NULL ? null
                  : parser.getBooleanValue());
        }
        
        	else if ("restrictUTurns".equals(field)) {
          // The text is mapped to an enum constant by UTurnRestriction.get.
          value.restrictUTurns = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : UTurnRestriction
                  .get((parser.getText()));
        } else if ("accumulateAttributeNames".equals(field)) {
          value.accumulateAttributeNames = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parseStringArray(parser);
        } else if ("attributeParameterValues".equals(field)) {


          // A JSON null clears the values. Otherwise each element of an array is read with
          // AttributeParameterValue.fromJson. An empty list, as produced by [], is stored as null
          // rather than as a zero-length array.
          if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {

            value.attributeParameterValues = null;
          } else {
            List<AttributeParameterValue> attributeParameterValues = new ArrayList<AttributeParameterValue>();
            if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
              while (parser.nextToken() != JsonToken.END_ARRAY) {
                attributeParameterValues.add(AttributeParameterValue.fromJson(parser));
              }
            }
            AttributeParameterValue[] arr = new AttributeParameterValue[attributeParameterValues.size()];
            value.attributeParameterValues = attributeParameterValues.isEmpty() ? null
                    : attributeParameterValues.toArray(arr);
          }
        } else if ("outputSpatialReference".equals(field)) {
          value.outputSpatialReference = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null
                  : SpatialReference.fromJson(parser);
        } else if ("useHierarchy".equals(field)) {
          value.useHierarchy = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null
                  : parser.getBooleanValue();
        } else if ("findBestSequence".equals(field)) {
          value.setFindBestSequence(parser.getCurrentToken() == JsonToken.VALUE_NULL ? null
                  : parser.getBooleanValue());
        }
        else if ("startTime".equals(field)&&parser.getCurrentToken()==JsonToken.VALUE_NUMBER_INT) { 
          value.setTimeOfDay(parser.getCurrentToken() == JsonToken.VALUE_NULL ? null
                  : parser.getLongValue());
        }
        else if ("useTimeWindows".equals(field)) { 
          value.setUseTimeWindows(parser.getCurrentToken() == JsonToken.VALUE_NULL ? null
                  : parser.getBooleanValue());
        }        
        else if ("preserveFirstStop".equals(field)) { 
          value.setPreserveFirstStop(parser.getCurrentToken() == JsonToken.VALUE_NULL ? null
                  : parser.getBooleanValue());
        }  
          else if ("preserveLastStop".equals(field)) { 
            value.setPreserveLastStop(parser.getCurrentToken() == JsonToken.VALUE_NULL ? null
                    : parser.getBooleanValue());
          }
        else if ("outputLineType".equals(field)) { 
          // The text is mapped by NAOutputLine.get, and generateRequestParams sends it back under
          // the key "outputLines".
          value.outputLineType = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null
                  : NAOutputLine.get(parser.getText());
        }  
          else if ("directionsLanguage".equals(field)) { 
            value.setDirectionsLanguage(parser.getCurrentToken() == JsonToken.VALUE_NULL ? null
                    : parser.getText());
          }  else if ("directionsLengthUnits".equals(field)) { 
            // The JSON key here is the plural "directionsLengthUnits", the same key
            // generateRequestParams writes.
            value.setDirectionsLengthUnit(parser.getCurrentToken() == JsonToken.VALUE_NULL ? null
                    : DirectionsLengthUnit.get((parser.getText())));
          } 

          else if ("directionsTimeAttribute".equals(field)) { 
            // The JSON key read here is "directionsTimeAttribute", while the request key written
            // later is "directionsTimeAttributeName".
            value.setDirectionsTimeAttributeName(parser.getCurrentToken() == JsonToken.VALUE_NULL ? null
                    : parser.getText());
          } 
          else {
          // For an unknown name, skipChildren passes over a whole nested object or array. On a
          // scalar it does nothing, and the loop's nextToken then moves on to the next name.
          parser.skipChildren();
        }
      }
    }

    return value;
  }

  /**
   * Validate the stops.
   */
  private boolean isValidStops(){
    // Starts false, so a facilities object of any other class fails. Because the exact runtime
    // class name is compared, this includes subclasses of the two checked types. The caller must
    // already have checked facilities for null, as generateRequestParams does.
    boolean ret = false;
    //sanity check of the stops;
    if(facilities.getClass().toString().equals("class com.esri.core.tasks.na.NAFeaturesAsFeature")){
      String url = ((NAFeaturesAsFeature)facilities).getURL();
      List<Graphic> features = ((NAFeaturesAsFeature)facilities).getFeatures();
    	// Feature stops pass when the URL is non-empty or at least two graphics are present, and
    	// then every graphic must be a Point. A URL with no features gives true. One point with no
    	// URL gives false. Three graphics including a polyline give false even when a URL is set.
    	if(((url != null) && (url.length() != 0)) 
      		||  ((features != null) && (features.size() >=2)) ){
    		
    		ret = true;
        if(features != null && (!features.isEmpty())){
          for(Graphic onefeature : features){
            if(onefeature.getGeometry().getType() != com.esri.core.geometry.Geometry.Type.Point){
              ret = false;
              break;
            }
          }
        }
    	}  
    } else if(facilities.getClass().toString().equals("class com.esri.core.tasks.na.NAFeaturesAsLayer")){
      String layerName = ((NAFeaturesAsLayer)facilities).getLayerName();
    	// Layer stops need only a layer name of at least one character.
    	if((layerName != null) && (layerName.length() >= 1)){
    		ret = true;
    	}
    }

    return ret;
  }
 
  public NAFeatures getFacilities() {
    return facilities;
  }

  public void setDirectionsLengthUnit(DirectionsLengthUnit directionsLengthUnit) {
    this.directionsLengthUnit = directionsLengthUnit;
  }

  public void setDirectionsOutputType(DirectionsOutputType directionsOutputType) {
    this.directionsOutputType = directionsOutputType;
  }

public void setFacilities(NAFeatures facilities) {
    this.facilities = facilities;
  }

  /**
   * Stores into startTime, which is read back through getStartTime and written under the key
   * "startTime".
   */
  public void setTimeOfDay(Long timeOfDay) {
    this.startTime = timeOfDay;
  }
  public void setDirectionsLanguage(String directionsLanguage) {
    this.directionsLanguage = directionsLanguage;
  }

  public void setReturnDirections(boolean returnDirections) {
    this.returnDirections = returnDirections;
  }

public void setIgnoreInvalidLocations(Boolean ignoreInvalidLocations) {
    this.ignoreInvalidLocations = ignoreInvalidLocations;
  }

  public void setDirectionsStyleName(String directionsStyleName) {
    this.directionsStyleName = directionsStyleName;
  }

public void setReturnRoutes(boolean returnRoutes) {
    this.returnRoutes = returnRoutes;
  }

  public boolean isReturnDirections() {
    return returnDirections;
  }

  public void setFindBestSequence(Boolean findBestSequence) {
    this.findBestSequence = findBestSequence;
  }

public void setDirectionsTimeAttributeName(String directionsTimeAttributeName) {
    this.directionsTimeAttributeName = directionsTimeAttributeName;
  }

 /**
  * Controls the "returnStops" key, which is always sent; the default is false.
  */
 public void setReturnStops(boolean b) {
    this.returnStops=b;

  }

public boolean isReturnRoutes() {
    return returnRoutes;
  }

public void setPreserveFirstStop(Boolean preserveFirstStop) {
    this.preserveFirstStop = preserveFirstStop;
  }

public boolean isReturnStops() {
    return returnStops;
  }

public Boolean getIgnoreInvalidLocations() {
    return ignoreInvalidLocations;
  }

public void setPreserveLastStop(Boolean preserveLastStop) {
  this.preserveLastStop = preserveLastStop;
}

   /**
    * Compares the same fields that hashCode folds in. Arrays are compared element by element with
    * Arrays.equals, enums and primitives with ==, and other objects with their own equals after
    * null checks. Some mismatches return false at once, while others set ret to false and skip
    * every later comparison in the nested else chain. Both paths end in false.
    */
   @Override
   public boolean equals(Object object) {
    boolean ret = true;
    // Same reference, so ret stays true and no field is checked.
    if(this == object){
      
    } else if(object == null){
      ret = false;
    } else if(getClass() != object.getClass()){
      ret = false;
    } else {
      RouteParameters other = (RouteParameters)object;
      if(!Arrays.equals(accumulateAttributeNames, other.accumulateAttributeNames)){
        ret = false;
      } else {
        if(attributeParameterValues == null){
          if(other.attributeParameterValues != null){
            return false;
          }
        } else if(!Arrays.equals(attributeParameterValues, other.attributeParameterValues)){
          return false;
        }
        if(barriers == null){
          if(other.barriers != null){
            return false;
          }
        } else if(!barriers.equals(other.barriers)){
          return false;
        }
        if(directionsLanguage == null){
          if(other.directionsLanguage != null){
            return false;
          }
        } else if(!directionsLanguage.equals(other.directionsLanguage)){
          return false;
        }
        if(directionsLengthUnit != other.directionsLengthUnit){
          ret = false;
        } else if(directionsOutputType != other.directionsOutputType){
          ret = false;
        } else {  
          if(directionsStyleName == null){
            if(other.directionsStyleName != null){
              return false;
            }
          } else if(!directionsStyleName.equals(other.directionsStyleName)){
            return false;
          }
          if(directionsTimeAttributeName == null){
            if(other.directionsTimeAttributeName != null){
              return false;
            }
          } else if(!directionsTimeAttributeName.equals(other.directionsTimeAttributeName)){
            return false;
          }
          if(findBestSequence == null){
            if(other.findBestSequence != null){
              return false;
            }
          } else if(!findBestSequence.equals(other.findBestSequence)){
            return false;
          }
          if(ignoreInvalidLocations == null){
            if(other.ignoreInvalidLocations != null){
              return false;
            }
          } else if(!ignoreInvalidLocations.equals(other.ignoreInvalidLocations)){
            return false;
          }
          if(impedanceAttributeName == null){
            if(other.impedanceAttributeName != null){
              return false;
            }
          } else if(!impedanceAttributeName.equals(other.impedanceAttributeName)){
            return false;
          }
          if(outputSpatialReference == null){
            if(other.outputSpatialReference != null){
              return false;
            }
          } else if(!outputSpatialReference.equals(other.outputSpatialReference)){
            return false;
          }
          
          if (outputGeometryPrecision == null) {
			if (other.outputGeometryPrecision != null)
				return false;
		}
		else if (!outputGeometryPrecision.equals(other.outputGeometryPrecision))
			return false;
		
          
          // The precision units, line type and U-turn enums are compared by identity, which
          // matches equals for enum constants.
          if(outputGeometryPrecisionUnits != other.outputGeometryPrecisionUnits){
            ret = false;
          } else if(outputLineType != other.outputLineType){
            ret = false;
          } else { 
            
            if(polygonBarriers == null){
              if(other.polygonBarriers != null){
                return false;
              }
            } else if(!polygonBarriers.equals(other.polygonBarriers)){
              return false;
            }
            if(polylineBarriers == null){
              if(other.polylineBarriers != null){
                return false;
              }
            } else if(!polylineBarriers.equals(other.polylineBarriers)){
              return false;
            }
            if(preserveFirstStop == null){
              if(other.preserveFirstStop != null){
                return false;
              }
            } else if(!preserveFirstStop.equals(other.preserveFirstStop)){
              return false;
            }
            if(preserveLastStop == null){
              if(other.preserveLastStop != null){
                return false;
              }
            } else if(!preserveLastStop.equals(other.preserveLastStop)){
              return false;
            }
            
            if(restrictUTurns != other.restrictUTurns){
              ret = false;
            } else if(!Arrays.equals(restrictionAttributeNames,
                    other.restrictionAttributeNames)){
              ret = false;
  
            } else if(returnBarriers != other.returnBarriers){
              ret = false;
            } else if(returnDirections != other.returnDirections){
              ret = false;
            } else if(returnPolygonBarriers != other.returnPolygonBarriers){
              ret = false;
            } else if(returnPolylineBarriers != other.returnPolylineBarriers){
              ret = false;
            } else if(returnRoutes != other.returnRoutes){
              ret = false;
            } else if(returnStops != other.returnStops){
              ret = false;
            } else if(returnZ != other.returnZ){
              ret = false;
            } else {                    
              if(startTime == null){
                if(other.startTime != null){
                  return false;
                }
              } else if(!startTime.equals(other.startTime)){
                return false;
              }
              if(facilities == null){
                if(other.facilities != null){
                  return false;
                }
              } else if(!facilities.equals(other.facilities)){
                return false;
              }            
              if(useHierarchy == null){
                if(other.useHierarchy != null){
                  return false;
                }
              } else if(!useHierarchy.equals(other.useHierarchy)){
                return false;
              }
              // This is the last comparison. It sets ret rather than returning, and ret is
              // returned right after.
              if(useTimeWindows == null){
                if(other.useTimeWindows != null){
                  ret = false;
                }
              } else if(!useTimeWindows.equals(other.useTimeWindows)){
                ret = false;
              }
            }
          }
        }
      }
    }
    return ret;
  }

public Boolean getFindBestSequence() {
  return findBestSequence;
}

public void setUseTimeWindows(Boolean useTimeWindows) {
  this.useTimeWindows = useTimeWindows;
}


public Boolean getPreserveFirstStop() {
  return preserveFirstStop;
}


  /**
   * Prepare the parameters to be used in a Route task.
   */
  @Override
  public Map<String, String> generateRequestParams() throws IOException {

    // Starts from the superclass's parameters. The cast needs buildRequestParams to return a
    // LinkedHashMap, and the keys added here follow its entries in insertion order.
    LinkedHashMap<String, String> map = (LinkedHashMap<String, String>) buildRequestParams();
    // parameters available for a route task.
    if (facilities == null  || !isValidStops()){
      throw new IllegalArgumentException(
          "Invalid stops. Need at least two stops in order to perform route solving");
    } else {
      // The stops are serialized with facilities.toJson.
      map.put("stops", facilities.toJson());          
      
      // These three flags are always sent as "true" or "false", whatever their values.
      map.put("returnDirections", Boolean.toString(returnDirections));
      map.put("returnRoutes", Boolean.toString(returnRoutes));
      map.put("returnStops", Boolean.toString(returnStops));
      
      // Each boxed flag is sent only when it has been set, so null and an explicit value give
      // different requests.
      if (ignoreInvalidLocations != null) {
        map.put("ignoreInvalidLocations", ignoreInvalidLocations.toString());
      }
      if(outputLineType != null){
        map.put("outputLines", outputLineType.toString());
      }
      if (findBestSequence != null) {      
        map.put("findBestSequence", findBestSequence.toString());
      }
      if (preserveFirstStop != null) {
        map.put("preserveFirstStop", preserveFirstStop.toString());
      }
      if (preserveLastStop != null) {
        map.put("preserveLastStop", preserveLastStop.toString());
      }
      if (useTimeWindows != null) {
          map.put("useTimeWindows", useTimeWindows.toString());
      }

      if (startTime != null) {
          map.put("startTime", startTime.toString());
      }
      // Strings are sent only when non-null and non-empty, so "" has the same effect as null.
      if (directionsLanguage != null && directionsLanguage.length()>0) {
          map.put("directionsLanguage", directionsLanguage);
      }
      // Sent unconditionally. It depends on directionsOutputType being non-null, because toString
      // is called on it directly.
      map.put("directionsOutputType", directionsOutputType.toString());
      
      if (directionsStyleName != null && directionsStyleName.length()>0) {
        map.put("directionsStyleName", directionsStyleName);
      }
      if (directionsLengthUnit != null) {
        // Uses the same plural key that fromJson reads.
        map.put("directionsLengthUnits", directionsLengthUnit.toString());
      }
      if (directionsTimeAttributeName != null && directionsTimeAttributeName.length()>0) {
        map.put("directionsTimeAttributeName", directionsTimeAttributeName);
      }
      
    }
    
    return map;
  }


public Boolean getPreserveLastStop() {
  return preserveLastStop;
}


/**
 * Folds in the same fields that equals compares, using a multiplier of 31 and starting from 1. A
 * null field adds 0, arrays hash by content with Arrays.hashCode, and booleans add 1231 or 1237 as
 * Boolean.hashCode does. A field added to equals needs a matching line here so that equal objects
 * keep equal hashes.
 */
@Override
public int hashCode() {
  final int prime=31;
  int result=1;
  result=prime*result+Arrays.hashCode(accumulateAttributeNames);
  result=prime*result+Arrays.hashCode(attributeParameterValues);
  result=prime*result+((barriers==null)?0:barriers.hashCode());
  result=prime*result+((directionsLanguage==null)?0:directionsLanguage.hashCode());
  result=prime*result+((directionsLengthUnit==null)?0:directionsLengthUnit.hashCode());
  result=prime*result+((directionsOutputType==null)?0:directionsOutputType.hashCode());
  result=prime*result+((directionsStyleName==null)?0:directionsStyleName.hashCode());
  result=prime*result+((directionsTimeAttributeName==null)?0:directionsTimeAttributeName.hashCode());
  result=prime*result+((findBestSequence==null)?0:findBestSequence.hashCode());
  result=prime*result+((ignoreInvalidLocations==null)?0:ignoreInvalidLocations.hashCode());
  result=prime*result+((impedanceAttributeName==null)?0:impedanceAttributeName.hashCode());
  result=prime*result+((outputSpatialReference==null)?0:outputSpatialReference.hashCode());
  result=prime*result+((outputGeometryPrecision==null)?0:outputGeometryPrecision.hashCode());
  result=prime*result+((outputGeometryPrecisionUnits==null)?0:outputGeometryPrecisionUnits.hashCode());
  result=prime*result+((outputLineType==null)?0:outputLineType.hashCode());
  result=prime*result+((polygonBarriers==null)?0:polygonBarriers.hashCode());
  result=prime*result+((polylineBarriers==null)?0:polylineBarriers.hashCode());
  result=prime*result+((preserveFirstStop==null)?0:preserveFirstStop.hashCode());
  result=prime*result+((preserveLastStop==null)?0:preserveLastStop.hashCode());
  result=prime*result+((restrictUTurns==null)?0:restrictUTurns.hashCode());
  result=prime*result+Arrays.hashCode(restrictionAttributeNames);
  result=prime*result+(returnBarriers?1231:1237);
  result=prime*result+(returnDirections?1231:1237);
  result=prime*result+(returnPolygonBarriers?1231:1237);
  result=prime*result+(returnPolylineBarriers?1231:1237);
  result=prime*result+(returnRoutes?1231:1237);
  result=prime*result+(returnStops?1231:1237);
  result=prime*result+(returnZ?1231:1237);
  result=prime*result+((startTime==null)?0:startTime.hashCode());
  result=prime*result+((facilities==null)?0:facilities.hashCode());
  result=prime*result+((useHierarchy==null)?0:useHierarchy.hashCode());
  result=prime*result+((useTimeWindows==null)?0:useTimeWindows.hashCode());
  return result;
}

public Boolean getUseTimeWindows() {
  return useTimeWindows;
}

/**
 * Returns the value stored by setTimeOfDay, or by fromJson when it meets an integer "startTime".
 */
public Long getStartTime() {
  return startTime;
}

public String getDirectionsLanguage() {
  return directionsLanguage;
}

/**
 * Returns STANDARD unless it has been changed through setDirectionsOutputType.
 */
public DirectionsOutputType getDirectionsOutputType() {
  return directionsOutputType;
}

public String getDirectionsStyleName() {
  return directionsStyleName;
}

public DirectionsLengthUnit getDirectionsLengthUnit() {
  return directionsLengthUnit;
}

/**
 * Read from the JSON key "directionsTimeAttribute" and sent under "directionsTimeAttributeName".
 */
public String getDirectionsTimeAttributeName() {
  return directionsTimeAttributeName;
}

}
