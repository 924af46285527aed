package com.esri.core.renderer;

import com.esri.core.geometry.Geometry;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.map.Feature;
import com.esri.core.map.FeatureTemplate;
import com.esri.core.map.FeatureTemplate.DRAWING_TOOL;
import com.esri.core.map.FeatureType;
import com.esri.core.map.Field;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.Symbol;
import com.esri.core.symbol.SymbolHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;

/**
 * A unique value renderer. This renderer uses unique values in the specified
 * attribute field(s) to determine how to symbolize features.
 * 
 * <p>
 * Renderers represent the symbolization details to be used when drawing a
 * collection of features. A UniqueValueRenderer represents a renderer for
 * symbolizing graphics based on attribute values (that is, unique value). The
 * renderer stores the name of the attribute fields used as key values, and
 * stores the types derived from these values. The collection of types define
 * the attribute value/symbol combinations used for symbolizing the graphics.
 */
public class UniqueValueRenderer extends BaseRenderer { 
  /**
   * Renderer type. Returned by {@link #getType()}.
   */
  public final static String TYPE = "uniqueValue";

  private static final long serialVersionUID = 1L;

  /**
   * Used when two or three fields are set but no delimiter is given, both when reading JSON and
   * when writing it.
   */
  private final static String DEFAULT_DELIMITER = ",";
  
  // fields 
  String field1 = null;
  String field2 = null;
  String field3 = null;
  String fieldDelimiter = null;
  String defaultLabel;
  Symbol defaultSymbol;
  /**
   * Order matters: getSymbol returns the symbol of the first entry that matches, so earlier
   * entries win over later duplicates.
   */
  List<UniqueValue> uniqueValueInfos = new ArrayList<UniqueValue>();

  /**
   * Returns an instance of UniqueValueRenderer.
   */
  public UniqueValueRenderer() {
    super();
  }
  
  /**
   * A null node leaves every member at its default: no fields, no default symbol and an empty
   * value list.
   */
  public UniqueValueRenderer(JsonNode json) throws IOException {
    super(json);
    if (json == null)
      return;

    JsonNode field1 = json.get("field1");
    if (field1 != null && !field1.isNull()) {
      this.field1 = field1.getTextValue();
      // Blank or whitespace-only names are stored as null, so they count as unset in getSymbol,
      // toJson and toTypes.
      this.field1 = (this.field1 == null || this.field1
          .trim().length() == 0) ? null : this.field1;
    }

    JsonNode field2 = json.get("field2");
    if (field2 != null && !field2.isNull()) {
      this.field2 = field2.getTextValue();
      this.field2 = (this.field2 == null || this.field2
          .trim().length() == 0) ? null : this.field2;
    }

    JsonNode field3 = json.get("field3");
    if (field3 != null && !field3.isNull()) {
      this.field3 = field3.getTextValue();
      this.field3 = (this.field3 == null || this.field3
          .trim().length() == 0) ? null : this.field3;
    }

    JsonNode fieldDelimiter = json.get("fieldDelimiter");
    if (fieldDelimiter != null && !fieldDelimiter.isNull()) {
      this.fieldDelimiter = fieldDelimiter.getTextValue();
      // Unlike the field names, the delimiter is not trimmed, so a single space is kept as a real
      // delimiter.
      this.fieldDelimiter = (this.fieldDelimiter == null || this.fieldDelimiter
          .length() == 0) ? null : this.fieldDelimiter;
    }

    JsonNode ds = json.get("defaultSymbol");
    if (ds != null && !ds.isNull()) {
      defaultSymbol = SymbolHelper.parseSymbol(ds);
    }

    JsonNode dl = json.get("defaultLabel");
    if (dl != null && !dl.isNull()) {
      defaultLabel = dl.getTextValue();
    }

    // Same fallback as toJson. With only field1 set there is no delimiter, so single-field values
    // are never split.
    String delimiterToUse = this.fieldDelimiter;
    // if delimiter is not set and more than 1 field is set,
    // assume comma delimiter
    if ((delimiterToUse == null || delimiterToUse.equals("")) && 
        (this.field2 != null || this.field3 != null)) {
      delimiterToUse = DEFAULT_DELIMITER;
    } 
    
    JsonNode uvis = json.get("uniqueValueInfos");
    if(uvis != null && !uvis.isNull())
    {
      if(uvis.isArray()){
        Iterator<JsonNode> itr = uvis.iterator();
        while(itr.hasNext())
        {
          JsonNode item = itr.next();
          UniqueValue uvi = new UniqueValue(item);
          // Entries with no value are dropped here rather than kept as entries that can never
          // match.
          if(uvi.value != null && uvi.value.length > 0) {
            if(delimiterToUse != null){
              //parse value into multiple fields using delimiter.
              String values[] = uvi.value[0].toString().split(Pattern.quote(delimiterToUse));
              uvi.setValue(values);
            }
            uniqueValueInfos.add(uvi);
          }
        }
      }
    }
  }
  
  /**
   * Compares a stored unique value v1 with an attribute value v2 by parsing v1 into the type of
   * v2. "5" matches Integer 5, and "1.10" matches Float 1.1. "5.0" against Integer 5 fails to
   * parse, so the fallback compares "5.0" with "5" and finds no match. Two nulls match each other;
   * a single null never matches.
   */
  private boolean valuesMatch (Object v1, Object v2)
  {
    boolean valuesMatch;
    if (v1 == null || v2 == null)
      valuesMatch = (v1 == v2);
    else {
      // Parse v1 into the type of v2 so that values stored as strings
      // still match typed attribute values.
      try {
        // Boolean.valueOf never throws: any text other than "true", in any case, reads as false,
        // so "yes" matches Boolean false.
        if (v2 instanceof Integer)
          valuesMatch = (Integer.valueOf(v1.toString()).equals(v2));
        else if (v2 instanceof Float)
          valuesMatch = (Float.valueOf(v1.toString()).equals(v2));
        else if (v2 instanceof Long)
          valuesMatch = (Long.valueOf(v1.toString()).equals(v2));
        else if (v2 instanceof Short)
          valuesMatch = (Short.valueOf(v1.toString()).equals(v2));
        else if (v2 instanceof Double)
          valuesMatch = (Double.valueOf(v1.toString()).equals(v2));
        else if (v2 instanceof Boolean)
          valuesMatch = (Boolean.valueOf(v1.toString()).equals(v2));
        else
          valuesMatch = v1.equals(v2);
      } catch (Exception e) {
        valuesMatch = v1.toString().equals(v2.toString());
      }
    }
    return valuesMatch;
  }

  /**
   * Adds a new unique value to the renderer.
   * 
   * @param newValue The new unique value to add to the renderer.
   * 
   * @return Returns true if successful, otherwise false.
   */
  public boolean addUniqueValue(UniqueValue newValue) {
    // Duplicates are allowed. A new entry goes last, so it only wins in getSymbol when no earlier
    // entry matches.
    if (newValue != null)
      return uniqueValueInfos.add(newValue);
    return false;
  }

  /**
   * Returns the default label.
   * 
   * @return A String representing the default renderer label.
   */
  public String getDefaultLabel() {
    return defaultLabel;
  }

  /**
   * Returns the default symbol for this renderer. The default symbol is used
   * when features do not match or are not matched by any of the unique values.
   * 
   * @return A default symbol representing features that do not match any of the
   *         unique values.
   */
  public Symbol getDefaultSymbol() {
    return defaultSymbol;
  }

  /**
   * Returns the name of the first attribute field used by the renderer in the
   * process of generating the symbols.
   * 
   * @return The name of the attribute field.
   */
  public String getField1() {
    return field1;
  }

  /**
   * Returns the name of the second attribute field used by the renderer in the
   * process of generating the symbols.
   * 
   * @return The name of the attribute field.
   */
  public String getField2() {
    return field2;
  }

  /**
   * Returns the name of the third attribute field used by the renderer in the
   * process of generating the symbols.
   * 
   * @return The name of the attribute field.
   */
  public String getField3() {
    return field3;
  }

  /**
   * Returns the field delimiter used by the renderer when more than one
   * attribute field is used to match the unique value collection. This is
   * useful for serialization.
   * 
   * @return The attribute field delimiter.
   */
  public String getFieldDelimiter() {
    return fieldDelimiter;
  }

  /**
   * Returns a symbol or style for the specified feature.
   * 
   * @param feature A Feature object to be symbolized.
   * 
   * @return A Symbol representing the feature.
   */
  @Override
  public Symbol getSymbol(Feature feature) {
    // The count checks field2 first. With field3 set but field2 null, only field1 is matched and
    // field3 is ignored.
    int numFields = (field2 == null) ? 1 : ((field3 == null) ? 2 : 3);

    Object field1Value = feature.getAttributeValue(field1);
    Object field2Value = numFields > 1 ? feature.getAttributeValue(field2) : null;
    Object field3Value = (numFields == 3 ? feature
        .getAttributeValue(field3) : null);

    // A missing value in any field in use gives the default symbol without scanning the entries.
    if ((field1 != null && field1Value == null) ||
        (numFields > 1 && field2Value == null) || 
        (numFields == 3 && field3Value == null))
      return defaultSymbol;

    for (UniqueValue uvi : uniqueValueInfos) {
      if (uvi.value == null || uvi.value.length == 0)
        continue;

      boolean match = valuesMatch(uvi.value[0], field1Value);

      if (numFields > 1 && match) {
        // Entries with fewer values than fields can never match and are skipped, for example a
        // lone "A" in a two-field renderer.
        if (uvi.value.length < 2)
          continue;
        match = valuesMatch(uvi.value[1], field2Value);

        if (numFields == 3 && match) {
          if (uvi.value.length < 3)
            continue;
          match = valuesMatch(uvi.value[2], field3Value);
        }
      }
      if (match)
        return uvi.symbol;
    }
    return defaultSymbol;
  }

  @Override
  protected String getType() {
    return TYPE;
  }

  /**
   * Returns the collection of unique values used by the renderer to match
   * features with symbols or styles.
   * 
   * @return The collection of UniqueValue objects.
   */
  public List<UniqueValue> getUniqueValueInfos() {
    // This is the live list, not a copy, so changes made through it affect matching directly.
    return uniqueValueInfos;
  }

  /**
   * Removes the specified unique value from the renderer.
   * 
   * @param uniqueValue The unique value to remove from the renderer.
   * 
   * @return Returns true if the unique value was successfully removed, otherwise false.
   */
  public boolean removeUniqueValue(UniqueValue uniqueValue) {
    if (uniqueValue != null) {
      // Removes only the first entry equal to the argument.
      return uniqueValueInfos.remove(uniqueValue);
    }
    return false;
  }

  /**
   * Sets the default label.
   * 
   * @param label The label for features matched by the default symbol.
   */
  public void setDefaultLabel(String label) {
    this.defaultLabel = label;
  }

  /**
   * Sets a default symbol for the specified renderer.
   * 
   * @param symbol The default symbol for the unique value renderer.
   */
  public void setDefaultSymbol(Symbol symbol) {
    this.defaultSymbol = symbol;
  }

  /**
   * Sets the first attribute field used by the renderer in the process of
   * matching the unique values.
   * 
   * @param field First attribute field name.
   */
  public void setField1(String field) {
    field1 = field;
  }

  /**
   * Sets the second attribute field used by the renderer in the process of
   * matching the unique values. If more than one attribute field is set, the
   * unique value entries must individually include a string with all the
   * attribute values used in the match, delimited by the delimiter string.
   * 
   * @param field Second attribute field name.
   */
  public void setField2(String field) {
    field2 = field;
  }

  /**
   * Sets the third attribute field used by the renderer in the process of
   * matching the unique values. If more than one attribute field is set, the
   * unique value entries must individually include a string with all the
   * attribute values used in the match, delimited by the delimiter string.
   * 
   * @param field third attribute field name.
   */
  public void setField3(String field) {
    field3 = field;
  }

  /**
   * Sets the field delimiter used by the renderer when more than one attribute
   * field is used to match the unique value collection. This is useful for
   * serialization.
   * 
   * @param delimiter The attribute field delimiter.
   */
  public void setFieldDelimiter(String delimiter) {
    fieldDelimiter = delimiter;
  }

  /**
   * Sets the collection of unique values used by the renderer to match features
   * with symbols or styles.
   * 
   * @param uniqueValueInfos The collection of UniqueValue objects.
   */
  public void setUniqueValueInfos(List<UniqueValue> uniqueValueInfos) {
    // The list is kept as given, so later changes the caller makes to it also change this
    // renderer.
    this.uniqueValueInfos = uniqueValueInfos;
  }

  @Override
  protected void toJson(JsonGenerator json) throws IOException {
    super.toJson(json);
    if (field1 != null)
      json.writeStringField("field1", this.field1);
    if (field2 != null)
      json.writeStringField("field2", this.field2);
    if (field3 != null)
      json.writeStringField("field3", this.field3);

    // Same fallback as the constructor, so a renderer with two or three fields always writes a
    // delimiter, a comma if none was set.
    String delimiterToUse = this.fieldDelimiter;
    // if delimiter is not set and more than 1 field is set,
    // assume comma delimiter
    if ((delimiterToUse == null || delimiterToUse.equals("")) && 
        (field2 != null || field3 != null)) {
      delimiterToUse = DEFAULT_DELIMITER;
    } 
    if (delimiterToUse != null)
      json.writeStringField("fieldDelimiter", delimiterToUse);

    if (defaultSymbol != null) {
      json.writeFieldName("defaultSymbol");
      json.writeRawValue(defaultSymbol.toJson());
    }
    if (this.defaultLabel != null)
      json.writeStringField("defaultLabel", this.defaultLabel);
    json.writeFieldName("uniqueValueInfos");
    json.writeStartArray();
    boolean first = true;
    for (UniqueValue uvi : uniqueValueInfos) {
      if (first) {
        first = false;
      } else {
        json.writeRaw(DEFAULT_DELIMITER);
      }
      json.writeRaw(uvi.toJson(delimiterToUse));
    }
    json.writeEndArray();
  }

  /*
   * Converts the unique values to feature types, one template per unique
   * value. Values are converted to the type of the matching field if known.
   */
  public FeatureType[] toTypes(Field[] fields, Geometry.Type geometryType) {
    // Counted the same way as in getSymbol, so field3 without field2 counts as one field.
    int fieldsRequested = (field2 == null) ? 1 : ((field3 == null) ? 2 : 3);
    int matchedFields = 0;

    int[] attributeFieldTypes = { -1, -1, -1 };
    String[] requestedFieldNames = { field1, field2, field3 };
    DRAWING_TOOL dt = GeometryJsonUtils.toDrawingTool(geometryType);

    if (fields != null && fields.length > 0) {
      for (Field f : fields) {
        // Names are matched ignoring case. A schema field whose name equals two requested names is
        // counted twice, which can end the scan early.
        if (field1 != null && f.getName().equalsIgnoreCase(field1)) {
          attributeFieldTypes[0] = f.getFieldType();
          matchedFields++;
        }
        if (field2 != null && f.getName().equalsIgnoreCase(field2)) {
          attributeFieldTypes[1] = f.getFieldType();
          matchedFields++;
        }
        if (field3 != null && f.getName().equalsIgnoreCase(field3)) {
          attributeFieldTypes[2] = f.getFieldType();
          matchedFields++;
        }
        // Stops once the count reaches the requested number. Fields not found keep -1, and their
        // values are left unconverted.
        if (matchedFields == fieldsRequested)
          break;
      }
    }

    ArrayList<FeatureType> unique = new ArrayList<FeatureType>();
    if (uniqueValueInfos != null) {
      int id = 0;
      for (UniqueValue value : uniqueValueInfos) {
        if (value != null) {
          Object[] uniqueVals = value.getValue();
          // Entries whose value count differs from the field count are skipped. For example, an
          // entry with two values in a three-field renderer produces no type.
          if (uniqueVals != null && uniqueVals.length == fieldsRequested) {
            Map<String, Object> map = new LinkedHashMap<String, Object>(3);
            for (int i = 0; i < fieldsRequested; i++) {
              if (requestedFieldNames[i] == null || requestedFieldNames[i].trim().length() == 0)
                continue;

              Object obj = uniqueVals[i];
              if (obj != null) {
                try {
                  // String values are converted according to the field's type code. A value that
                  // does not parse is kept as the original string.
                  switch (attributeFieldTypes[i]) {
                    case 10:
                    case 20:
                    case 80:
                      obj = Integer.valueOf((String) obj);
                      break;
                    case 30:
                    case 40:
                      obj = Double.valueOf((String) obj);
                      break;
                    case 50:
                      obj = Long.valueOf((String) obj);
                      break;
                    default:
                      break;
                  }
                } catch (NumberFormatException ne) {
                }

                map.put(requestedFieldNames[i], obj);
              }
            }
            String desc = "";
            if (value.description != null)
              desc = value.description;

            String label = "";
            if (value.label != null) {
              label = value.label;
            }
            
            // IDs count only the types actually emitted, so they stay consecutive: if the second
            // of three entries is skipped, the types get "0" and "1". A missing label or
            // description becomes an empty string.
            unique.add(new FeatureType(String.valueOf(id++),null,
                Arrays.asList(new FeatureTemplate(label, desc, map, dt))));
          }
        }
      }
    }

    return unique.toArray(new FeatureType[0]);
  }

  /**
   * Returns a symbol or style for the specified graphic.
   * 
   * @param graphic A Graphic object to be symbolized.
   * @return A Symbol representing the graphic.
   *
   * 
   * @deprecated Pass the Feature associated with the Graphic instead:
   *             {@link #getSymbol(Feature)}
   */
  @Deprecated
  public Symbol getSymbol(Graphic graphic) {
    return getSymbol((Feature) graphic);
  }
}
