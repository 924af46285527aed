/*
 * Maps a feature to a symbol by reading one numeric attribute, optionally normalizing it, and
 * choosing the class break with the smallest maximum value not below the result. When the value is
 * missing, is not a number, or is above every break, the default symbol is used instead. Breaks
 * live in a TreeMap keyed by each break's maximum value. The JSON constructor, addClassBreak and
 * removeClassBreak all use that key, so two breaks with the same maximum cannot coexist. toJson
 * writes the same settings back out, with the breaks in ascending order of maximum.
 */
package com.esri.core.renderer;

import com.esri.core.geometry.Geometry;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.map.Feature;
import com.esri.core.map.FeatureTemplate;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.Symbol;
import com.esri.core.symbol.SymbolHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;

/**
 * Defines classes for a map that uses different symbols to show different
 * ranges of data values, based on values in an attribute of the graphic.
 * 
 */
public class ClassBreaksRenderer extends BaseRenderer {

  private static final long serialVersionUID = 1L;

  public static final String TYPE = "classBreaks";

  /**
   * Keyed by ClassBreak.classMaxValue. getSymbol's tailMap lookup and the order in which toJson
   * writes the breaks both depend on this ascending key order.
   */
  TreeMap<Double, ClassBreak> classBreakInfos = new TreeMap<Double, ClassBreak>();

  /**
   * Read from JSON and written back only; getSymbol matches values by the breaks' maximums alone.
   */
  double minValue;

  Symbol defaultSymbol = null;

  String defaultLabel = null;

  String fieldName;

  /**
   * A renderer built with no "normalizationType" key uses the raw attribute value.
   */
  NormalizationType normalizationType = NormalizationType.None;

  String normalizationField;

  double normalizationTotal;

  /**
   * constructor
   */
  public ClassBreaksRenderer() {
  }

  /**
   * BaseRenderer reads the common settings first, and a null node leaves every field at its
   * default. Each key below is optional, and a missing or JSON-null entry keeps the current value.
   */
  public ClassBreaksRenderer(JsonNode reader) throws IOException {
    super(reader);
    if (reader == null)
      return;

    JsonNode n = reader.get("field");
    if (n != null && !n.isNull()) {
      this.fieldName = n.getTextValue();
    }

    n = reader.get("normalizationType");
    if (n != null && !n.isNull()) {
      // fromString maps any unrecognized text to None.
      this.normalizationType = NormalizationType.fromString(n.getTextValue());
    }

    n = reader.get("normalizationField");
    if (n != null && !n.isNull()) {
      this.normalizationField = n.getTextValue();
    }

    n = reader.get("normalizationTotal");
    if (n != null && !n.isNull()) {
      this.normalizationTotal = n.getDoubleValue();
    }

    n = reader.get("minValue");
    if (n != null && !n.isNull()) {
      this.minValue = n.getDoubleValue();
    }

    n = reader.get("defaultSymbol");
    if (n != null && !n.isNull()) {
      this.defaultSymbol = SymbolHelper.parseSymbol(n);
    }

    // The root variable is reused for the array node, so the root object must be fully read before
    // this line.
    reader = reader.get("classBreakInfos");
    if (reader != null && !reader.isNull() && reader.isArray()) {
      for (JsonNode reader2 : reader) {
        ClassBreak classBreak = new ClassBreak(reader2);

        // A later break with the same classMaxValue overwrites an earlier one, so the last one in
        // the array wins.
        classBreakInfos.put(classBreak.classMaxValue, classBreak);
      }
    }
  }

  /**
   * Method to add a class break into this renderer. Class breaks already
   * defined will be replaced.
   * 
   * @param classBreakInfo
   *          A {@link ClassBreak} object
   * @return true if a class break with the same maximum value was replaced,
   *         return false otherwise.
   */
  public boolean addClassBreak(ClassBreak classBreakInfo) {
    if (classBreakInfo == null) {
      return false;
    }
    // TreeMap.put returns the previous mapping, so a non-null result means a break with the same
    // maximum was replaced.
    return classBreakInfos.put(classBreakInfo.classMaxValue, classBreakInfo) != null ? true : false;
  }

  /**
   * Returns the field itself, so changes made through it change what getSymbol picks.
   */
  public TreeMap<Double, ClassBreak> getClassBreakInfos() {
    return classBreakInfos;
  }

  public String getDefaultLabel() {
    return defaultLabel;
  }

  public Symbol getDefaultSymbol() {
    return defaultSymbol;
  }

  public String getField() {
    return fieldName;
  }

  public double getMinValue() {
    return minValue;
  }

  public String getNormalizationField() {
    return normalizationField;
  }

  public double getNormalizationTotal() {
    return normalizationTotal;
  }

  public NormalizationType getNormalizationType() {
    return normalizationType;
  }

  @Override
  public Symbol getSymbol(Feature feature) {
    // The default is returned for a missing attribute, a non-numeric value, or a value above every
    // break maximum.
    Symbol resultSymbol = defaultSymbol;

    Object valObj = feature.getAttributeValue(fieldName);
    try {
      if (valObj == null) {
        return resultSymbol;
      }
      
      // The value's toString is parsed, so numbers and numeric strings both work. Other text
      // throws NumberFormatException, which is caught below and yields the default symbol.
      double val = Double.parseDouble(valObj.toString());
      switch (getNormalizationType()) {
      case ByField:
        Object normFieldObj = feature.getAttributeValue(getNormalizationField());
        if (normFieldObj != null) {
          double normField = Double.parseDouble(normFieldObj.toString());
          // With no normalization value, the raw value is used. Dividing by zero gives Infinity or
          // NaN rather than an exception; Double ordering puts both past every key, so the default
          // symbol results (for example 50/0).
          val /= normField;
        }
        break;
      case ByLog:
        // log10(0) is -Infinity, which falls into the lowest break; a negative value gives NaN,
        // which falls past every key and yields the default.
        val = Math.log10(val);
        break;
      case ByPercentOfTotal:
        // For example, a value of 25 with a total of 200 becomes 12.5.
        val = val / getNormalizationTotal() * 100.0;
        break;

      case None:
      default:
      }

      // tailMap includes keys equal to val, so each maximum is inclusive. With breaks at 10 and
      // 20, a value of 10 picks break 10, 10.5 picks break 20, and 25 leaves the tail empty and
      // gets the default symbol.
      SortedMap<Double, ClassBreak> tailMap = classBreakInfos.tailMap(val);
      ClassBreak cb = null;
      if (tailMap != null && !tailMap.isEmpty()) {
        Double firstKey = tailMap.firstKey();
        cb = classBreakInfos.get(firstKey);
      }
      resultSymbol = cb != null ? cb.getSymbol() : defaultSymbol;
    } catch (NumberFormatException ex) {
    }
    return resultSymbol;
  }

  /**
   * Returns the Symbol for a particular graphic of this class breaks renderer.
   * 
   * @return Symbol
   * 
   * @param g
   *          A Graphic Object
   */
  @Deprecated
  public Symbol getSymbol(Graphic g) {
    // Delegates to the Feature overload.
    return getSymbol((Feature)g);
  }

  @Override
  protected String getType() {
    return TYPE;
  }

  /**
   * Method to remove a class break from this renderer.
   * 
   * @param classBreakInfo
   *          A {@link ClassBreak} object
   * 
   * @return true if a matching class break is found, return false otherwise.
   */
  public boolean removeClassBreak(ClassBreak classBreakInfo) {
    // Matches by classMaxValue only, so any break with the same maximum is removed, not just this
    // instance.
    return classBreakInfo == null ? false : classBreakInfos.remove(classBreakInfo.classMaxValue) != null ? true : false;
  }

  /**
   * add and remove look entries up by classMaxValue, so the map passed in should use that key.
   */
  public void setClassBreakInfos(TreeMap<Double, ClassBreak> classBreakInfos) {
    this.classBreakInfos = classBreakInfos;
  }

  public void setDefaultLabel(String defaultLabel) {
    this.defaultLabel = defaultLabel;
  }

  public void setDefaultSymbol(Symbol defaultSymbol) {
    this.defaultSymbol = defaultSymbol;
  }

  public void setField(String fieldName) {
    this.fieldName = fieldName;
  }

  public void setMinValue(double minValue) {
    this.minValue = minValue;
  }

  public void setNormalizationField(String normalizationField) {
    this.normalizationField = normalizationField;
  }

  public void setNormalizationTotal(double normalizationTotal) {
    this.normalizationTotal = normalizationTotal;
  }

  public void setNormalizationType(NormalizationType normalizationType) {
    this.normalizationType = normalizationType;
  }

  @Override
  protected void toJson(JsonGenerator writer) throws IOException {

    super.toJson(writer);

    // The field is written even when it is null.
    writer.writeStringField("field", fieldName);
    // None writes no normalization keys, which the constructor reads back as its default. The
    // field or total is written only for the type that uses it.
    if (normalizationType != NormalizationType.None) {
      writer.writeStringField("normalizationType", normalizationType.getValue());
      if (normalizationType == NormalizationType.ByField) {
        writer.writeStringField("normalizationField", normalizationField);
      } else if (normalizationType == NormalizationType.ByPercentOfTotal) {
        writer.writeNumberField("normalizationTotal", normalizationTotal);
      }
    }

    if (defaultSymbol != null) {
      writer.writeFieldName("defaultSymbol");
      writer.writeRawValue(defaultSymbol.toJson());
    }

    // An empty label is omitted, just like a null one.
    if (defaultLabel != null && defaultLabel.length() > 0) {
      writer.writeStringField("defaultLabel", defaultLabel);
    }

    writer.writeNumberField("minValue", minValue);

    writer.writeFieldName("classBreakInfos");
    writer.writeStartArray();
    boolean first = true;
    for (ClassBreak classBreak : classBreakInfos.values()) {
      if (first) {
        first = false;
      } else {
        // writeRaw does not insert array separators, so commas between the pre-serialized breaks
        // are written by hand.
        writer.writeRaw(",");
      }
      writer.writeRaw(classBreak.toJson());
    }
    writer.writeEndArray();
  }

  /**
   * Returns a single template named after the renderer's field, with empty attributes and the
   * drawing tool for the given geometry type.
   */
  public List<FeatureTemplate> toTemplates(Geometry.Type geometryType) {

    List<FeatureTemplate> templates = new ArrayList<FeatureTemplate>();
    FeatureTemplate.DRAWING_TOOL tool = GeometryJsonUtils.toDrawingTool(geometryType);

    FeatureTemplate template = new FeatureTemplate(fieldName, ClassBreaksRenderer.TYPE, new HashMap<String, Object>(), tool);
    templates.add(template);
    return templates;
  }
}
