/*
 * Holds the metadata of one layer as read from a service's JSON description, and exposes it to
 * callers through getters. fromJson walks a Jackson token stream once and fills fields by key. It
 * then rewrites displayField, globalIdField, typeIdField and objectIdField to the exact spelling
 * of the matching entry in the parsed field list. Fields sit in a map keyed by lower-cased name,
 * so getField ignores case, while getFields returns them in arrival order. The url and renderer
 * come only from the constructor or setters, never from the JSON, and equals and hashCode cover
 * the same thirty fields.
 */
package com.esri.core.ags;

import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.MapGeometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.map.DrawingInfo;
import com.esri.core.map.EditFieldsInfo;
import com.esri.core.map.FeatureTemplate;
import com.esri.core.map.FeatureType;
import com.esri.core.map.Field;
import com.esri.core.map.LayerRelationship;
import com.esri.core.map.OwnershipBasedAccessControlForFeatures;
import com.esri.core.map.TimeInfo;
import com.esri.core.renderer.Renderer;

import java.io.EOFException;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.JsonMappingException;

import java.io.IOException;
public class LayerServiceInfo implements Serializable {

  private static final long serialVersionUID = 1L;

  LayerServiceCapabilities capabilities;

  int id;

  boolean defaultVisibility;

  /**
   * The -1 stays when the JSON has no parentLayerId key, because fromJson assigns this field only
   * when that key is present.
   */
  int parentLayerId = -1;

  String name;

  List<Integer> subLayerIds;

  String geometryType;

  /**
   * Keyed by each field name lower-cased with the default locale, holding the Field under its
   * original spelling; iteration order follows the JSON array, which getFields keeps.
   */
  LinkedHashMap<String, Field> fieldsByLowerName;

  String objectIdField;

  String typeIdField;

  /**
   * Keyed by FeatureType.getId(); a "types" key in the JSON replaces the whole map, while
   * setSubTypes only adds to it.
   */
  LinkedHashMap<String, FeatureType> subTypes;

  boolean hasAttachments;

  String definitionExpression;

  MapGeometry extent;

  DrawingInfo drawingInfo;

  OwnershipBasedAccessControlForFeatures ownershipBasedAccessControlForFeatures;

  List<LayerRelationship> relationships;

  TimeInfo timeInfo;

  int maxRecordCount;
  
  String globalIdField;

  List<FeatureTemplate> templates;

  EditFieldsInfo editFieldsInfo;

  String serviceDescription;

  String version;
  
  String type;
  
  /**
   * The scale values keep their earlier value when their keys are absent: 0 for a fresh instance,
   * or whatever a passed-in instance already held.
   */
  double minScale = 0, maxScale = 0, effectiveMinScale, effectiveMaxScale;

  String displayField;
  
  String supportedQueryFormats;
  
  boolean dataVersioned;
  
  boolean supportsRollbackOnFailureParameter;
  
  String copyrightText;
  
  String description;
  
  SpatialReference spatialReference;

  /**
   * allowGeometryUpdates is set true in the constructor, so a layer JSON without that key reads as
   * allowing geometry updates; the other two start false.
   */
  boolean allowGeometryUpdates, supportsStatistics, supportsAdvancedQueries;

  /**
   * Both maps start empty rather than null, so getField, getFields, getSubType, getSubTypes and
   * setSubTypes work even when the JSON has no "fields" or "types" key.
   */
  LayerServiceInfo() {
    subTypes = new LinkedHashMap<String, FeatureType>();
    allowGeometryUpdates = true;
    fieldsByLowerName = new LinkedHashMap<String, Field>();
    defaultZEnabled = false;
    defaultZ = 0;
    hasZ = false;
    hasM = false;
  }

  /**
   * The URL is not in the layer JSON, so this constructor or setURL is how it gets set; it still
   * takes part in equals and hashCode.
   */
  LayerServiceInfo(String url) {
    this();
    this.url = url;
  }

  String url;

  /**
   * Never read from JSON; only setRenderer assigns it, yet equals and hashCode include it.
   */
  Renderer renderer = null;

  double defaultZ;

  boolean defaultZEnabled;

  boolean hasZ;

  boolean hasM;

  public static LayerServiceInfo fromJson(JsonParser parser)
      throws EOFException, ClassNotFoundException, IllegalAccessException, InstantiationException,
      NoSuchMethodException, InvocationTargetException, JsonParseException, JsonMappingException, IOException {
    // Parses into a fresh instance; the null second argument makes the two-argument form allocate
    // one.
    return fromJson(parser, null);
  }

  /**
   * Reads one JSON object into info, or into a new instance when info is null, and returns it. If
   * GeometryJsonUtils.isStartObject reports the parser is not at an object start, it returns null
   * and leaves info untouched. When an existing info is passed in, fields missing from the JSON
   * keep their earlier values, so repeated calls merge.
   */
  public static LayerServiceInfo fromJson(JsonParser parser, LayerServiceInfo info) throws EOFException,
      ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException,
      InvocationTargetException, JsonParseException, JsonMappingException, IOException {
    if (!GeometryJsonUtils.isStartObject(parser)) {
      return null;
    }
    // Fields are gathered in a local map so that the name fix-up after the loop only uses the
    // field list from this JSON, not one already held by a passed-in info.
    LinkedHashMap<String, Field> fields = new LinkedHashMap<String, Field>();
    if (info == null) {
      info = new LayerServiceInfo();
    }
    // Each pass reads a key name and then steps onto its value, so every branch starts with the
    // current token on the value; a branch that reads nested content must end on that value's last
    // token so the next nextToken lands on the following key.
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String field = parser.getCurrentName();
      parser.nextToken();
      if ("currentVersion".equals(field)) {
        // The "currentVersion" key is stored as version.
        info.version =  parser.getText();
      } else if ("serviceDescription".equals(field)) {
        info.serviceDescription = parser.getText();
      }else if	 ("id".equals(field)) {
        info.id = parser.getIntValue();
      }  else if ("type".equals(field)) {
        info.type = parser.getText();
      } else if ("name".equals(field)) {
        info.name = parser.getText();
      } else if ("definitionExpression".equals(field)) {
        info.definitionExpression = parser.getText();
      } else if ("defaultVisibility".equals(field)) {
        info.defaultVisibility = parser.getBooleanValue();
      } else if ("parentLayerId".equals(field)) {
        info.parentLayerId = parser.getIntValue();
      }else if ("maxRecordCount".equals(field)) {
        info.maxRecordCount = parser.getIntValue();
      } else if ("supportedQueryFormats".equals(field)) {
     
        info.supportedQueryFormats = parser.getText();
        
      } else if ("capabilities".equals(field)) {
        // The raw capabilities string is wrapped in a new LayerServiceCapabilities, the same as
        // setCapabilities does.
        info.capabilities = new LayerServiceCapabilities(parser.getText());
      } else if ("subLayerIds".equals(field)) {
        // A value other than an array, such as null, leaves subLayerIds as it was.
        if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
          info.subLayerIds = new ArrayList<Integer>();
          while (parser.nextToken() != JsonToken.END_ARRAY) {
            info.subLayerIds.add(Integer.valueOf(parser.getIntValue()));
          }
        }
      } else if ("extent".equals(field)) {
        // This branch and the drawingInfo, editFieldsInfo, ownershipBasedAccessControlForFeatures
        // and timeInfo branches hand the parser, positioned on the value token, to that type's own
        // reader.
        info.extent = GeometryJsonUtils.readMapGeometry(parser);
      } else if ("minScale".equals(field)) {
    	  info.minScale = parser.getDoubleValue();
      } else if ("maxScale".equals(field)) {
    	  info.maxScale = parser.getDoubleValue();
      } else if ("effectiveMinScale".equals(field)) {
    	  info.effectiveMinScale = parser.getDoubleValue();
      } else if ("effectiveMaxScale".equals(field)) {
    	  info.effectiveMaxScale = parser.getDoubleValue();
      } else if ("displayField".equals(field)) {
       info.displayField = parser.getText();
      } else if ("drawingInfo".equals(field)) {
        info.drawingInfo = DrawingInfo.fromJson(parser);
      } else if ("geometryType".equals(field)) {
        info.geometryType = parser.getText();
      } else if ("objectIdField".equals(field)) {
        info.objectIdField = parser.getText();
      } else if ("globalIdField".equals(field)) {
	        info.globalIdField = parser.getText();
      } else if ("typeIdField".equals(field)) {
        info.typeIdField = parser.getText();
      } else if ("allowGeometryUpdates".equals(field)) {
        info.allowGeometryUpdates = parser.getBooleanValue();
      } else if ("isDataVersioned".equals(field)) {
        info.dataVersioned = parser.getBooleanValue();
      }  else if ("supportsRollbackOnFailureParameter".equals(field)) {
        info.supportsRollbackOnFailureParameter = parser.getBooleanValue();
      }else if ("supportsStatistics".equals(field)) {
        info.supportsStatistics = parser.getBooleanValue();
      } else if ("supportsAdvancedQueries".equals(field)) {
        info.supportsAdvancedQueries = parser.getBooleanValue();
        
      } else if ("hasAttachments".equals(field)) {
        info.hasAttachments = parser.getBooleanValue();
      } else if ("fields".equals(field)) {
        if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
          while (parser.nextToken() != JsonToken.END_ARRAY) {
            Field f = Field.fromJson(parser);
            // 80 is the object id field type
            if (80 == f.getFieldType()) {
             // A field of this type overwrites any objectIdField read earlier from its own key,
             // and an "objectIdField" key that comes later in the JSON overwrites it in turn, so
             // key order decides the result.
             info.objectIdField = f.getName();
            }
            // Names that differ only in case share one key: the later Field replaces the value,
            // while the key keeps its first position in iteration order.
            fields.put(f.getName().toLowerCase(), f);
          }
        }
        // The map is replaced even when the array is empty or the value is not an array, which
        // leaves an empty map.
        info.fieldsByLowerName = fields;
        if (!fields.isEmpty()) {
        }
      } else if ("types".equals(field)) {
        // The map is reset before the value is checked, so "types": null yields an empty map
        // rather than keeping earlier sub-types.
        info.subTypes = new LinkedHashMap<String, FeatureType>();
        if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
          while (parser.nextToken() != JsonToken.END_ARRAY) {
            FeatureType type = FeatureType.fromJson(parser);
            // A later type with the same id replaces the earlier one.
            info.subTypes.put(type.getId(), type);
          }
        }
      } else if ("templates".equals(field)) {
        // templates and relationships stay null, or keep their earlier value, when the key is
        // missing or its value is not an array.
        if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
          info.templates = new ArrayList<FeatureTemplate>();
          while (parser.nextToken() != JsonToken.END_ARRAY) {
            info.templates.add(FeatureTemplate.fromJson(parser));
          }
        }
      } else if ("editFieldsInfo".equals(field)) {
        info.editFieldsInfo = EditFieldsInfo.fromJson(parser);
      } else if ("ownershipBasedAccessControlForFeatures".equals(field)) {
        info.ownershipBasedAccessControlForFeatures = OwnershipBasedAccessControlForFeatures.fromJson(parser);
      } else if ("relationships".equals(field)) {
        if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
          info.relationships = new ArrayList<LayerRelationship>();
          while (parser.nextToken() != JsonToken.END_ARRAY) {
            info.relationships.add(LayerRelationship.fromJson(parser));
          }
        }
      } else if ("timeInfo".equals(field)) {
        info.timeInfo = TimeInfo.fromJson(parser);
      } else if ("zDefault".equals(field)) {
         // "zDefault" and "enableZDefaults" are the JSON keys behind defaultZ and defaultZEnabled.
         info.defaultZ = parser.getDoubleValue();
      } else if ("enableZDefaults".equals(field)) {
         info.defaultZEnabled = parser.getBooleanValue();
      } else if ("hasZ".equals(field)) {
        info.hasZ = parser.getBooleanValue();
      } else if ("hasM".equals(field)) {
        info.hasM = parser.getBooleanValue();
      } else if ("copyrightText".equals(field)) {
        info.copyrightText = parser.getText();
      } else if ("description".equals(field)) {
        info.description = parser.getText();
      } 
      else {
        // Unknown keys are skipped whole: skipChildren jumps past a nested object or array and
        // does nothing for a scalar, which keeps the key/value rhythm of the loop.
        parser.skipChildren();
      }
    }
    // Replace the field names with the spelling used in the field list
    if (!fields.isEmpty()) {
      if (info.displayField!= null) {
        Field displayFieldObj = fields.get(info.displayField.toLowerCase());
        if (displayFieldObj != null) {
        	info.displayField = displayFieldObj.getName();
        }
      }
      
      if (info.globalIdField!= null) {
          Field globalFieldObj = fields.get(info.globalIdField.toLowerCase());
          if (globalFieldObj != null) {
          	info.globalIdField = globalFieldObj.getName();
          }
        }
      
      if (info.typeIdField!= null) {
          Field typeFieldObj = fields.get(info.typeIdField.toLowerCase());
          if (typeFieldObj != null) {
          	info.typeIdField = typeFieldObj.getName();
          }
        }
      
      // An objectIdField taken from a field of the object id type already has the exact spelling,
      // so this lookup gives back the same name.
      if (info.objectIdField!= null) {
          Field objFieldObj = fields.get(info.objectIdField.toLowerCase());
          if (objFieldObj != null) {
          	info.objectIdField = objFieldObj.getName();
          }
        }
    }
    // When a non-null info was passed in, this is that same instance.
    return info;
  }
 
  /**
   * Uses getClass, so an instance of a subclass never equals a plain LayerServiceInfo. Each
   * reference field is compared null-safely: both null counts as equal, and only one null counts
   * as unequal.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    LayerServiceInfo other = (LayerServiceInfo) obj;
    if (capabilities == null) {
      if (other.capabilities != null)
        return false;
    } else if (!capabilities.equals(other.capabilities))
      return false;
    if (defaultVisibility != other.defaultVisibility)
      return false;
    if (allowGeometryUpdates != other.allowGeometryUpdates)
      return false;
    if (dataVersioned != other.dataVersioned)
        return false;
    if (supportsAdvancedQueries != other.supportsAdvancedQueries)
        return false;
    if (supportsRollbackOnFailureParameter != other.supportsRollbackOnFailureParameter)
        return false;
    if (supportsStatistics != other.supportsStatistics)
      return false;
    if (definitionExpression == null) {
      if (other.definitionExpression != null)
        return false;
    } else if (!definitionExpression.equals(other.definitionExpression))
      return false;
    if (displayField == null) {
        if (other.displayField != null)
          return false;
      } else if (!displayField.equals(other.displayField))
        return false;
    if (drawingInfo == null) {
      if (other.drawingInfo != null)
        return false;
    } else if (!drawingInfo.equals(other.drawingInfo))
      return false;
    if (extent == null) {
      if (other.extent != null)
        return false;
    } else if (!extent.equals(other.extent))
      return false;
    if (subTypes == null) {
      if (other.subTypes != null)
        return false;
    } else if (!subTypes.equals(other.subTypes))
      return false;
    if (fieldsByLowerName == null) {
      if (other.fieldsByLowerName != null)
        return false;
    } else if (!fieldsByLowerName.equals(other.fieldsByLowerName))
      return false;
    if (geometryType == null) {
      if (other.geometryType != null)
        return false;
    } else if (!geometryType.equals(other.geometryType))
      return false;
    if (globalIdField == null) {
        if (other.globalIdField != null)
          return false;
      } else if (!globalIdField.equals(other.globalIdField))
        return false;
    if (hasAttachments != other.hasAttachments)
      return false;
    if (id != other.id)
      return false;
    // doubleToLongBits makes NaN equal NaN and tells 0.0 from -0.0, which matches how hashCode
    // folds the same bits.
    if (Double.doubleToLongBits(maxScale) != Double.doubleToLongBits(other.maxScale))
        return false;
    if (Double.doubleToLongBits(minScale) != Double.doubleToLongBits(other.minScale))
        return false;
    if (name == null) {
      if (other.name != null)
        return false;
    } else if (!name.equals(other.name))
      return false;
    if (objectIdField == null) {
      if (other.objectIdField != null)
        return false;
    } else if (!objectIdField.equals(other.objectIdField))
      return false;
    if (parentLayerId != other.parentLayerId)
      return false;
    if (renderer == null) {
      if (other.renderer != null)
        return false;
    } else if (!renderer.equals(other.renderer))
      return false;
    if (spatialReference == null) {
        if (other.spatialReference != null)
          return false;
      } else if (!spatialReference.equals(other.spatialReference))
        return false;
    if (subLayerIds == null) {
      if (other.subLayerIds != null)
        return false;
    } else if (!subLayerIds.equals(other.subLayerIds))
      return false;
    if (templates == null) {
      if (other.templates != null)
        return false;
    } else if (!templates.equals(other.templates))
      return false;
    if (type == null) {
      if (other.type != null)
        return false;
    } else if (!type.equals(other.type))
      return false;
    if (typeIdField == null) {
      if (other.typeIdField != null)
        return false;
    } else if (!typeIdField.equals(other.typeIdField))
      return false;
    // Because url is compared, two infos parsed from identical JSON are unequal if they were built
    // with different URLs.
    if (url == null) {
      if (other.url != null)
        return false;
    } else if (!url.equals(other.url))
      return false;
    if (timeInfo == null) {
        if (other.timeInfo != null)
          return false;
      } else if (!timeInfo.equals(other.timeInfo))
        return false;
    return true;
  }

  public LayerServiceCapabilities getCapabilities() {
    return capabilities;
  }
  
  public String getCopyrightText() {
      return copyrightText;
    }

  public double getDefaultZ() {
    return defaultZ;
  }

  public String getDefinitionExpression() {
    return definitionExpression;
  }

public String getDescription() {
	return description;
}

public String getDisplayField() {
    return displayField;
  }

  public DrawingInfo getDrawingInfo() {
    return drawingInfo;
  }

  public EditFieldsInfo getEditFieldsInfo() {
    return editFieldsInfo;
  }

  public double getEffectiveMaxScale() {
    return effectiveMaxScale;
  }

  public double getEffectiveMinScale() {
    return effectiveMinScale;
  }
  
  public MapGeometry getExtent() {
    return extent;
  }

  /**
   * Get a field by its name
   */
  public Field getField(String name) {
    // The map key is lower case, so the name is lower-cased before the lookup.
    Field f = fieldsByLowerName.get(name == null ? null : name.toLowerCase());
    // Returns null for a name not in the list; matching ignores case, so "OBJECTID" finds a field
    // stored as "ObjectId".
    return f;
  }

  /**
   * Get all layer fields
   */
  public Field[] getFields() {
    // The array follows map insertion order, which is the JSON "fields" order; an empty map gives
    // an empty array.
    return fieldsByLowerName.values().toArray(new Field[fieldsByLowerName.values().size()]);
  }

  public Geometry.Type getGeometryType() {
    // The stored string is converted through GeometryJsonUtils on every call, while equals
    // compares the raw string.
    return GeometryJsonUtils.esriTypeToGeometryType(geometryType);
  }

  public String getGlobalIdField() {
      return globalIdField;
    }
  public int getId() {
    return id;
  }

  public int getMaxRecordCount() {
    return maxRecordCount;
  }

  public double getMaxScale() {
    return maxScale;
  }

  public double getMinScale() {
	  return minScale;
  }
  public String getName() {
    return name;
  }

  public String getObjectIdField() {
    return objectIdField;
  }

  public OwnershipBasedAccessControlForFeatures getOwnershipBasedAccessControlForFeatures() {
    return ownershipBasedAccessControlForFeatures;
  }

  public int getParentLayerId() {
    return parentLayerId;
  }

  /**
   * Returns the stored list itself, or null when the JSON had no relationships array.
   */
  public List<LayerRelationship> getRelationShips() {
    return relationships;
  }
  
  public Renderer getRenderer() {
    return renderer;
  }
  
  public String getServiceDescription() {
    return serviceDescription;
  }
  public List<Integer> getSubLayerIds() {
    return subLayerIds;
  }
  public FeatureType getSubType(String code) {
    // Looks up by FeatureType id and returns null for an unknown code or when no sub-types were
    // read.
    return  subTypes.isEmpty()  ? null : this.subTypes.get(code);
  }

  public FeatureType[] getSubTypes() {
    // Returns a new array in insertion order; the zero-length argument lets toArray size the
    // result.
    return  subTypes.values().toArray(new FeatureType[] {});
  }

  public String getSupportedQueryFormats() {
      return supportedQueryFormats;
    }
  
  public List<FeatureTemplate> getTemplates() {
    return templates;
  }

  public TimeInfo getTimeInfo() {
    return timeInfo;
  }
  
  public String getType() {
	    return type;
	  }

  public String getTypeIdField() {
    return typeIdField;
  }


  public String getURL() {
    return url;
  }

  public String getVersion() {
    return version;
  }

  public boolean hasM() {
    return hasM;
  }

  public boolean hasZ() {
    return hasZ;
  }

/**
 * Folds the same thirty fields as equals with multiplier 31, so equal objects hash equal. A null
 * counts as 0, and a boolean counts as 1231 or 1237, the values Boolean.hashCode uses.
 */
@Override
public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((capabilities == null) ? 0 : capabilities.hashCode());
    result = prime * result + (defaultVisibility ? 1231 : 1237);
    result = prime * result + ((definitionExpression == null) ? 0 : definitionExpression.hashCode());
    result = prime * result + ((displayField == null) ? 0 : displayField.hashCode());
    result = prime * result + ((drawingInfo == null) ? 0 : drawingInfo.hashCode());
    result = prime * result + ((extent == null) ? 0 : extent.hashCode());
    result = prime * result + ((subTypes == null) ? 0 : subTypes.hashCode());
    result = prime * result + ((fieldsByLowerName == null) ? 0 : fieldsByLowerName.hashCode());
    result = prime * result + ((geometryType == null) ? 0 : geometryType.hashCode());
    result = prime * result + ((globalIdField == null) ? 0 : globalIdField.hashCode());
    result = prime * result + (hasAttachments ? 1231 : 1237);
    result = prime * result + (allowGeometryUpdates ? 1231 : 1237);
    result = prime * result + (dataVersioned ? 1231 : 1237);
    result = prime * result + (supportsAdvancedQueries ? 1231 : 1237);
    result = prime * result + (supportsRollbackOnFailureParameter ? 1231 : 1237);
    result = prime * result + (supportsStatistics ? 1231 : 1237);
    result = prime * result + id;
    // Each double turns into its 64-bit pattern and is cut to 32 bits by XOR of its halves; 0.0
    // has all bits zero and so adds 0.
    long temp = Double.doubleToLongBits(maxScale);
    result = prime * result + (int) (temp ^ (temp >>> 32));
    temp = Double.doubleToLongBits(minScale);
    result = prime * result + (int) (temp ^ (temp >>> 32));
    result = prime * result + ((name == null) ? 0 : name.hashCode());
    result = prime * result + ((objectIdField == null) ? 0 : objectIdField.hashCode());
    result = prime * result + parentLayerId;
    result = prime * result + ((renderer == null) ? 0 : renderer.hashCode());
    result = prime * result + ((spatialReference == null) ? 0 : spatialReference.hashCode());
    result = prime * result + ((subLayerIds == null) ? 0 : subLayerIds.hashCode());
    result = prime * result + ((templates == null) ? 0 : templates.hashCode());
    result = prime * result + ((type == null) ? 0 : type.hashCode());
    result = prime * result + ((typeIdField == null) ? 0 : typeIdField.hashCode());
    result = prime * result + ((url == null) ? 0 : url.hashCode());
    result = prime * result + ((timeInfo == null) ? 0 : timeInfo.hashCode());
    return result;
  }

  public boolean isAllowGeometryUpdates() {
  	return allowGeometryUpdates;
  }

  public boolean isDataVersioned() {
        return dataVersioned;
    }
  public boolean isDefaultVisibility() {
    return defaultVisibility;
  }

  public boolean isDefaultZEnabled() {
    return defaultZEnabled;
  }

  public boolean isHasAttachments() {
    return hasAttachments;
  }

  public boolean isSupportsAdvancedQueries() {
      return supportsAdvancedQueries;
    }

  public boolean isSupportsRollbackOnFailureParameter() {
      return supportsRollbackOnFailureParameter;
    }
  
  public boolean isSupportsStatistics() {
  	return supportsStatistics;
  }

  

  /**
   * The string is parsed into a new LayerServiceCapabilities instead of being stored raw.
   */
  public void setCapabilities(String capabilities) {
    this.capabilities = new LayerServiceCapabilities(capabilities);
  }

 

  public void setDefinitionExpression(String definitionExpression) {
    this.definitionExpression = definitionExpression;
  }
 

  public void setDrawingInfo(DrawingInfo drawingInfo) {
    this.drawingInfo = drawingInfo;
  }

  public void setEditFieldInfo(EditFieldsInfo editFieldsInfo) {
    this.editFieldsInfo = editFieldsInfo;
  }

  public void setExtent(MapGeometry extent) {
    this.extent = extent;
  }

 

  public void setMaxScale(double maxScale) {
	  this.maxScale = maxScale;
  }

  public void setMinScale(double minScale) {
	  this.minScale = minScale;
  }

  public void setOwnershipBasedAccessControlForFeatures(
		OwnershipBasedAccessControlForFeatures ownershipBasedAccessControlForFeatures) {
	this.ownershipBasedAccessControlForFeatures = ownershipBasedAccessControlForFeatures;
  }

  public void setRenderer(Renderer renderer) {
    this.renderer = renderer;
  }

  
  /**
   * Adds to the existing map without clearing it, so earlier sub-types stay and an entry with the
   * same id is replaced; a null array throws NullPointerException.
   */
  public void setSubTypes(FeatureType[] types) {
	for(FeatureType type : types)
    this.subTypes.put(type.getId(), type);
  }
  
  public void setTemplates(List<FeatureTemplate> templates) {
    this.templates = templates;
  }
 

  
  public void setType(String type) {
    this.type = type;
  }

  public void setURL(final String url) {
    this.url = url;
  }

  

  /**
   * Builds a multi-line summary of identity, geometry and key-field settings; the fields and
   * featureTypes entries print the literal text null whatever the maps hold.
   */
  @Override
  public String toString() {
    return "Layers [id=" + id + ", name=" + name + ", defaultVisibility=" + defaultVisibility + ", parentLayerId="
        + parentLayerId + ", \n subLayerIds=" + subLayerIds + ",\n geometryType=" + geometryType + ",\n fields="
        + null + ",\n objectIdField=" + objectIdField + ", globalIdField="
        + globalIdField +", typeIdField=" + typeIdField + ",\n featureTypes=" + null + ",\n hasAttachments=" + hasAttachments + ",\n definitionExpression="
        + definitionExpression + "]";
  }

}
