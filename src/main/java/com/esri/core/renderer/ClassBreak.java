package com.esri.core.renderer;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;
import com.esri.core.symbol.Symbol;
import com.esri.core.symbol.SymbolHelper;

import java.io.IOException;
import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.JsonNode;

/**
 * A class break with a value range, label, description and symbol.
 */
public class ClassBreak {

  /**
   * Creates an empty ClassBreak.
   */
  public ClassBreak() {
    super();
  }

  /**
   * Constructor.
   * 
   * @param breakNode
   * @throws IOException
   */
  public ClassBreak(JsonNode breakNode) throws IOException {

    // Reads only the keys below from the tree. Every other field keeps its default, and a null
    // node gives an empty break.
    if (breakNode != null) {

      JsonNode rendererNode = breakNode.get("symbol");

      if (rendererNode != null) {
        // The tree form uses SymbolHelper.parseSymbol, while the streaming fromJson uses
        // createSymbol.
        symbol = SymbolHelper.parseSymbol(rendererNode);
      }

      rendererNode = breakNode.get("label");

      if (rendererNode != null) {
        this.label = rendererNode.getTextValue();
      }

      rendererNode = breakNode.get("description");

      if (rendererNode != null) {
        this.description = rendererNode.getTextValue();
      }

      rendererNode = breakNode.get("classMaxValue");

      if (rendererNode != null) {
        this.classMaxValue = rendererNode.getDoubleValue();
      }
    }
  }

  /**
   * parse a ClassBreak json object and constructs a ClassBreak object.
   * 
   * @param parser
   *          {@link JsonParser} fast forward to the beginning of the object.
   * @return a ClassBreak instance.
   */
  public static ClassBreak fromJson(JsonParser parser) throws IOException {

    ClassBreak classBreak = new ClassBreak();

    // Throws EsriServiceException unless the parser is at the start of an object.
    // WebMapSubLayer.fromJson returns null in the same case.
    if (!GeometryJsonUtils.isStartObject(parser)) {
      throw new EsriServiceException("Unable to parse the Response for this UniqueValue.");
    }

    // Unknown fields are skipped. A repeated key overwrites the earlier value.
    while (parser.nextToken() != JsonToken.END_OBJECT) {

      String fieldName = parser.getCurrentName();
      // advancing to value
      parser.nextToken();

      if ("classMinValue".equals(fieldName)) {
        classBreak.classMinValue = parser.getDoubleValue();

      } else if ("classMaxValue".equals(fieldName)) {
        classBreak.classMaxValue = parser.getDoubleValue();

      } else if ("label".equals(fieldName)) {
        classBreak.label = parser.getText();

      } else if ("description".equals(fieldName)) {
        classBreak.description = parser.getText();

      } else if ("symbol".equals(fieldName)) {
        classBreak.symbol = SymbolHelper.createSymbol(parser);

      } else {
        parser.skipChildren();
      }

    }

    return classBreak;
  }

  /**
   * Stays 0 when the input has no such key.
   */
  double classMinValue;

  double classMaxValue;

  String label;

  String description;

  Symbol  symbol;

  /**
   * Returns the classMax value.
   * 
   * @return the classMax value.
   */
  public double getClassMaxValue() {

    return classMaxValue;
  }

  /**
   * Returns the classMin value.
   * 
   * @return the classMin value.
   */
  public double getClassMinValue() {

    return classMinValue;
  }

  /**
   * Returns the description.
   * 
   * @return the description.
   */
  public String getDescription() {

    return description;
  }

  /**
   * Returns the label.
   * 
   * @return the label
   */
  public String getLabel() {

    return label;
  }

  /**
   * Returns the symbol.
   * 
   * @return the symbol.
   */
  public Symbol getSymbol() {

    return symbol;
  }

  /**
   * Sets the class maximum value.
   * 
   * @param classMaxValue
   *          The class maximum value.
   */
  public void setClassMaxValue(double classMaxValue) {

    this.classMaxValue = classMaxValue;
  }

  /**
   * Sets the class minimum value.
   * 
   * @param classMinValue
   *          The class minimum value.
   */
  public void setClassMinValue(double classMinValue) {

    this.classMinValue = classMinValue;
  }

  /**
   * Sets the description of a class
   * 
   * @param description
   *          A description of the class.
   */
  public void setDescription(String description) {

    this.description = description;
  }

  /**
   * Sets the label.
   * 
   * @param label
   *          A string representing a label.
   */
  public void setLabel(String label) {

    this.label = label;
  }

  /**
   * Sets the symbol that will be applied.
   * 
   * @param symbol
   *          A subclass of the symbol type.
   */
  public void setSymbol(Symbol symbol) {

    this.symbol = symbol;
  }

  /**
   * Returns a string representation of this ClassBreak in json.
   * 
   * @return the JSON representation.
   */
  public String toJson() throws IOException {
    // label, description and classMaxValue are always written, even when label or description is
    // null. The symbol is written from its own toJson() string, and only if one is set.
    StringWriter writer = new StringWriter();
    JsonGenerator jgen = GeometryJsonUtils.createGenerator(writer);
    jgen.writeStartObject();

    jgen.writeStringField("label", label);

    jgen.writeStringField("description", description);

    jgen.writeNumberField("classMaxValue", classMaxValue);

    if (symbol != null) {
      jgen.writeFieldName("symbol");
      jgen.writeRaw(':');
      jgen.writeRaw(symbol.toJson());
    }

    jgen.writeEndObject();
    jgen.close();
    return writer.toString();
  }
}
