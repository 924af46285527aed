package com.esri.core.map;

import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * fieldAliases is transient and goes through writeObject and readObject instead of default
 * serialization.
 */
public class FeatureSet implements java.io.Serializable {
  private static final long serialVersionUID = 1L;
  List<Graphic> graphics;
  List<Field> fields;
  Integer[] objectIds;
  String objectIdFieldName;
  SpatialReference spatialReference;
  Geometry.Type geometryType;
  String displayFieldName;
  /**
   * Written and read by hand after the default fields. writeObject and readObject must keep the
   * same order.
   */
  transient Map<String, Object> fieldAliases;
  boolean exceededTransferLimit;

  /**
   * Converts the attribute values of the graphics according to the field
   * definitions: values of fields with type 30 become Double, Integer values
   * of fields with type 50 become Long.
   * 
   * @param featureSet
   *          The FeatureSet whose graphics are converted
   * @param fields
   *          The field definitions
   */
  private static void convertAttributeTypes(final FeatureSet featureSet,
      final List<Field> fields) {
    // A null set, null fields or no graphics make this a no-op. Type 30 values are parsed from
    // their string form, so the Integer 7 becomes 7.0 and the String "3.5" becomes 3.5. A value
    // that does not parse throws NumberFormatException.
    if (featureSet != null && fields != null) {
      Graphic[] graphics = featureSet.getGraphics();
      if (graphics != null && graphics.length >= 1) {
        for (Field field : fields) {
          if (field.getFieldType() == 30) {
            // convert to double
            String fieldName = field.getName();
            // getGraphics returns a fresh array but holds the same Graphic objects, so the new
            // values land in the set's own graphics.
            for (Graphic graphic : featureSet.getGraphics()) {
              Object value = graphic.getAttributeValue(fieldName);
              if (value != null && !(value instanceof Double)) {
                graphic
                    .setAttributeValue(fieldName, new Double(value.toString()));
              }
            }
          }
          else if (field.getFieldType() == 50) {
            // convert to long
            String fieldName = field.getName();
            for (Graphic graphic : featureSet.getGraphics()) {
              Object value = graphic.getAttributeValue(fieldName);
              // Only Integer is widened, so 7 becomes 7L. Other types, strings included, stay as
              // they are.
              if (value != null && value instanceof Integer) {
                graphic.setAttributeValue(fieldName,
                    new Long(value.toString()));
              }
            }
          }
        }
      }
    }
  }

  /**
   * This function will parse out the FeaureSet encoded in a JSON string.
   * 
   * @param jsonParser
   *          The JsonParser object
   * @return The parsed FeatureSet, or null if the parser is not at an object
   */
  public static FeatureSet fromJson(JsonParser jsonParser)
      throws JsonParseException, IOException {
    // -1 means there is no limit on features.
    return fromJson(jsonParser, false, -1);
  }

  /**
   * This function will parse out the FeaureSet encoded in a JSON string.
   * 
   * @param jsonParser
   *          The JsonParser object
   * @param maxFeatures
   *          The maximum number of features to read into the FeatureSet.
   * @return The parsed FeatureSet, or null if the parser is not at an object
   */
  public static FeatureSet fromJson(JsonParser jsonParser, int maxFeatures)
      throws JsonParseException, IOException {
    return fromJson(jsonParser, false, maxFeatures);
  }

  /**
   * This function will parse out the FeaureSet encoded in a JSON string.
   * 
   * @param jsonParser
   *          The JsonParser object
   * @param useGraphicFromJson
   *          When true, the function will use Graphic.fromJson() to parse and
   *          create the Graphic; otherwise, the function will use
   *          GeometryJsonUtils.readGraphic().
   * @return The parsed FeatureSet, or null if the parser is not at an object
   */
  public static FeatureSet fromJson(JsonParser jsonParser,
      boolean useGraphicFromJson) throws JsonParseException, IOException {
    return fromJson(jsonParser, useGraphicFromJson, -1);
  }

  /**
   * This function will parse out the FeaureSet encoded in a JSON string.
   * 
   * @param jsonParser
   *          The JsonParser object
   * @param useGraphicFromJson
   *          When true, the function will use Graphic.fromJson() to parse and
   *          create the Graphic; otherwise, the function will use
   *          GeometryJsonUtils.readGraphic().
   * @param maxFeatures
   *          The maximum number of features to read into the FeatureSet.
   * @return The parsed FeatureSet, or null if the parser is not at an object
   */
  public static FeatureSet fromJson(JsonParser jsonParser,
      boolean useGraphicFromJson, int maxFeatures) throws JsonParseException, IOException {
    // Keys may come in any order. A key that appears twice keeps its last value.
    FeatureSet newFeatureSet = new FeatureSet();
    if (GeometryJsonUtils.isStartObject(jsonParser)) {
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jsonParser.getCurrentName();
        jsonParser.nextToken();
        if ("spatialReference".equals(fieldName)) {
          newFeatureSet.spatialReference = SpatialReference.fromJson(jsonParser);
        }
        else if ("exceededTransferLimit".equals(fieldName)) {
          newFeatureSet.exceededTransferLimit = jsonParser.getBooleanValue();
        }
        else if ("geometryType".equals(fieldName)) {
          newFeatureSet.geometryType = GeometryJsonUtils
              .esriTypeToGeometryType(jsonParser.getText());
        }
        else if ("displayFieldName".equals(fieldName)) {
          newFeatureSet.displayFieldName = jsonParser.getText();
        }
        else if ("fieldAliases".equals(fieldName)) {
          newFeatureSet.fieldAliases = new HashMap<String, Object>();
          GeometryJsonUtils.readAttributes(jsonParser,
              newFeatureSet.fieldAliases);
        }
        else if ("features".equals(fieldName)) {
          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            newFeatureSet.graphics = new ArrayList<Graphic>();
            // Parse out graphics
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              // A negative limit reads everything. A limit of 0 reads nothing but still leaves an
              // empty list. The loop still runs to the end of the array; only the adding stops.
              if (maxFeatures >= 0
                  && newFeatureSet.graphics.size() >= maxFeatures) {
                // skip the whole feature beyond the limit
                jsonParser.skipChildren();
                continue;
              }
              if (useGraphicFromJson) {
                Graphic g = Graphic.fromJson(jsonParser);
                newFeatureSet.graphics.add(g);
              }
              else {
                Graphic g = GeometryJsonUtils.readGraphic(jsonParser);
                newFeatureSet.graphics.add(g);
              }
            }
          }
        }
        else if ("fields".equals(fieldName)) {
          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            newFeatureSet.fields = new ArrayList<Field>();
            // Parse out fields
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              Field field = Field.fromJson(jsonParser);
              newFeatureSet.fields.add(field);
              // field type 80 marks the object id field
              if (80 == field.getFieldType()) {
                // If several fields have type 80, the last one wins. An objectIdFieldName key
                // overrides it or is overridden, depending on which comes later.
                newFeatureSet.objectIdFieldName = field.getName();
              }
            }
          }
        }
        else if ("objectIdFieldName".equals(fieldName)) {
          newFeatureSet.objectIdFieldName = jsonParser.getText();
        }
        else if ("objectIds".equalsIgnoreCase(fieldName)) {
          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            List<Integer> ids = new ArrayList<Integer>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              ids.add(new Integer(jsonParser.getIntValue()));
            }
            newFeatureSet.objectIds = ids.toArray(new Integer[0]);
          }
        }
        else {
          jsonParser.skipChildren();
        }
      }
      // Aliases are built from the fields only when the JSON had no fieldAliases key. Each field
      // name then maps to its alias.
      if (newFeatureSet.fieldAliases == null && newFeatureSet.fields != null) {
        newFeatureSet.fieldAliases = new HashMap<String, Object>();
        for (Field field : newFeatureSet.fields) {
          newFeatureSet.fieldAliases.put(field.getName(), field.getAlias());
        }
      }

      // This runs after the whole object is read, so the conversion works whether fields come
      // before or after features.
      convertAttributeTypes(newFeatureSet, newFeatureSet.getFields());
    }
    else {
      newFeatureSet = null;
    }

    return newFeatureSet;
  }

  private void readObject(java.io.ObjectInputStream stream) throws IOException,
      ClassNotFoundException {
    stream.defaultReadObject();
    this.fieldAliases = GeometryJsonUtils.readMap(stream);
  }

  /**
   * Optional members are written only when set and non-empty. exceededTransferLimit is always
   * written. Features are written with the set's own spatial reference.
   */
  public static final String toJson(FeatureSet fs) throws IOException {
    StringWriter writer = new StringWriter();
    JsonGenerator jsonGenerator = GeometryJsonUtils.createGenerator(writer);
    jsonGenerator.writeStartObject();
    if (fs.objectIdFieldName != null) {
      jsonGenerator.writeStringField("objectIdFieldName", fs.objectIdFieldName);
    }
    jsonGenerator.writeBooleanField("exceededTransferLimit", fs.exceededTransferLimit);
    // geometryType
    if (fs.getGeometryType() != null) {
      jsonGenerator.writeStringField("geometryType",
          GeometryJsonUtils.toEsriGeometryType(fs.getGeometryType()));
    }
    else if (fs.graphics != null && fs.graphics.size() > 0) {
      // Without an explicit type, the first graphic's geometry decides it for the whole set.
      jsonGenerator.writeStringField("geometryType",
          GeometryJsonUtils.toEsriGeometryType(fs.graphics.get(0)
              .getGeometry().getType()));
    }
    // spatialReference
    SpatialReference sr = fs.getSpatialReference();
    if (sr != null) {
      jsonGenerator.writeFieldName("spatialReference");
      {
        jsonGenerator.writeStartObject();
        {
          // A positive wkid is preferred. Otherwise the well-known text is written.
          if (sr.getID() > 0) {
            jsonGenerator.writeNumberField("wkid", sr.getID());
          }
          else {
            jsonGenerator.writeStringField("wkt", sr.getText());
          }
          jsonGenerator.writeEndObject();
        }
      }
    }
    if (fs.displayFieldName != null) {
      jsonGenerator.writeStringField("displayFieldName", fs.displayFieldName);
    }
    // fieldAliases
    if (fs.fieldAliases != null && fs.fieldAliases.size() > 0) {
      jsonGenerator.writeFieldName("fieldAliases");
      jsonGenerator.writeRawValue(GeometryJsonUtils.mapToJson(fs.fieldAliases));
    }

    // Fields
    if (fs.fields != null && fs.fields.size() > 0) {
      jsonGenerator.writeArrayFieldStart("fields");
      for (Field f : fs.fields) {
        jsonGenerator.writeRawValue(Field.toJson(f));
      }
      jsonGenerator.writeEndArray();
    }

    // objectIds
    if (fs.objectIds != null && fs.objectIds.length > 0) {
      jsonGenerator.writeArrayFieldStart("objectIds");
      for (int id : fs.objectIds) {
        jsonGenerator.writeNumber(id);
      }
      jsonGenerator.writeEndArray();
    }

    // Graphics
    if (fs.graphics != null && fs.graphics.size() > 0) {
      jsonGenerator.writeArrayFieldStart("features");
      for (Graphic g : fs.graphics) {
        jsonGenerator.writeRawValue(GeometryJsonUtils.graphicToJson(g, sr));
      }
      jsonGenerator.writeEndArray();
    }

    jsonGenerator.writeEndObject();
    jsonGenerator.close();

    return writer.toString();
  }

  private void writeObject(java.io.ObjectOutputStream stream) throws IOException {
    stream.defaultWriteObject();
    GeometryJsonUtils.writeMap(stream, this.fieldAliases);
  }

  /**
   * Sets the geometry type.
   * 
   * @param type
   *          A Geometry Type
   */
  void setGeometryType(Geometry.Type type) {
    this.geometryType = type;
  }

  /**
   * Compares only displayFieldName, graphics, geometryType and spatialReference. Fields,
   * objectIds, aliases and the transfer flag do not affect equality.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    FeatureSet other = (FeatureSet) obj;
    if (displayFieldName == null) {
      if (other.displayFieldName != null)
        return false;
    }
    else if (!displayFieldName.equals(other.displayFieldName))
      return false;
    if (graphics == null) {
      if (other.graphics != null)
        return false;
    }
    else if (!graphics.equals(other.graphics))
      return false;
    if (geometryType == null) {
      if (other.geometryType != null)
        return false;
    }
    else if (!geometryType.equals(other.geometryType))
      return false;
    if (spatialReference == null) {
      if (other.spatialReference != null)
        return false;
    }
    else if (!spatialReference.equals(other.spatialReference))
      return false;
    return true;
  }

  /**
   * Gets the display fieldname.
   * 
   * @return The display fieldname.
   */
  public String getDisplayFieldName() {
    return displayFieldName;
  }

  public Map<String, Object> getFieldAliases() {
    return fieldAliases;
  }

  public List<Field> getFields() {
    return fields;
  }

  /**
   * Gets the geometry type.
   * 
   * @return A Geometry Type
   */
  public Geometry.Type getGeometryType() {
    return geometryType;
  }

  /**
   * Gets the graphics.
   * 
   * @return An array of graphics. If you changed the order of the graphics,
   *         you'll want to call #setGraphics(Graphic[] graphics) so the new
   *         array order will be saved
   */
  public Graphic[] getGraphics() {
    // Returns a new array on each call, so reordering it does not change the set.
    return graphics == null ? null : graphics.toArray(new Graphic[0]);
  }

  /**
   * Gets the object id field name used by the graphics.
   * 
   * @return The object id field name used by the graphics.
   */
  public String getObjectIdFieldName() {
    return objectIdFieldName;
  }

  public void setObjectIdFieldName(String objectIdFieldName) {
    this.objectIdFieldName = objectIdFieldName;
  }

  /**
   * Gets the object ids used by the graphics. If a fromJson() FeatureSet does
   * not have objectids assigned, create an array from the graphic's attributes
   * using the FeatureSet's objectIdFieldName.
   * 
   * @return An array of object identifiers.
   */
  public Integer[] getObjectIds() {
    // Built once from the graphics' attributes and then cached. Later changes to the graphics or
    // to objectIdFieldName are not reflected.
    if (objectIds == null && objectIdFieldName != null && graphics != null) {
      List<Integer> oids = new ArrayList<Integer>();
      for (Graphic g : graphics) {
        Map<String, Object> atts = g.getAttributes();
        if (atts != null) {
          Object oidValue = atts.get(objectIdFieldName);
          // Only Integer ids are counted, so the array can be shorter than the graphics list.
          if (oidValue != null && oidValue instanceof Integer) {
            oids.add((Integer)oidValue);
          }
        }
      }
      objectIds = oids.toArray(new Integer[0]);
    }
    return objectIds;
  }

  /**
   * Gets the spatial reference for the graphics.
   * 
   * @return The spatial reference for the graphics.
   */
  public SpatialReference getSpatialReference() {
    return spatialReference;
  }

  @Override
  public int hashCode() {
    // Must use the same four members as equals.
    final int prime = 31;
    int result = 1;
    result = prime
        * result
        + ((displayFieldName == null) ? 0
            : displayFieldName.hashCode());
    result = prime
        * result
        + ((graphics == null) ? 0
            : graphics.hashCode());
    result = prime
        * result
        + ((geometryType == null) ? 0
            : geometryType.hashCode());
    result = prime
        * result
        + ((spatialReference == null) ? 0
            : spatialReference.hashCode());
    return result;
  }
  
  public boolean isExceededTransferLimit() {
    return exceededTransferLimit;
  }

  /**
   * Sets the field definitions used by the graphics
   * 
   * @param fields
   *          The field definitions used by the graphics
   */
  public void setFields(List<Field> fields) {
    // Attributes are converted only when fields are set on a set that has none yet. Replacing
    // existing fields converts nothing.
    if (fields != null && this.fields == null) {
      convertAttributeTypes(this, fields);
    }
    this.fields = fields;
  }

  /**
   * Sets the graphics. This will overwrite any existing graphics.
   * 
   * @param graphics
   *          The graphics to set.
   */
  public void setGraphics(Graphic[] graphics) {
    // The list is fixed-size and backed by the caller's array, so later writes to that array show
    // through here.
    this.graphics = Arrays.asList(graphics);
  }

  /**
   * Sets the spatial reference for the graphics.
   * 
   * @param spatialReference
   *          The spatial reference for the graphics.
   */
  public void setSpatialReference(SpatialReference spatialReference) {
    this.spatialReference = spatialReference;
  }

  @Override
  public String toString() {
    // Lists at most the first three graphics, fields and object ids. Aliases and the transfer flag
    // are not shown.
    return "FeatureSet ["
        + "graphics="
        + (graphics != null ? graphics.subList(0,
            Math.min(graphics.size(), 3)) : null) + ", fields="
        + (fields != null ? fields.subList(0, Math.min(fields.size(), 3)) :
            null)
        + ", objectIds="
        + (objectIds != null ? Arrays.asList(objectIds).subList(0,
            Math.min(objectIds.length, 3)) : null)
        + ", objectIdFieldName=" + objectIdFieldName + ", spatialReference="
        + spatialReference + ", geometryType=" + geometryType
        + ", displayFieldName=" + displayFieldName + "]"; 
  }
}
