package com.esri.core.map;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.symbol.Symbol;

import java.io.Serializable;
import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * The label class defines labels used in rendering the map layer vector data.
 */
public class LabelingInfo implements Serializable {
  private static final long serialVersionUID = 1L;
  private static final String WHERE_KEY = "where";
  
  /**
   * Written as the symbol whenever symbol is null, so toJson always has a symbol entry. fromJson
   * reads it back as a real symbol, so after a round trip the symbol is no longer null.
   */
  private final static String DEFAULT_SYMBOL_JSON = "{\"type\":\"esriTS\",\"font\":{\"size\":14},\"color\":[0,0,255,255],\"xoffset\":0.0,\"yoffset\":0.0,\"width\":0.0,\"height\":0.0,\"angle\":0.0}";
									
  /**
   * These fields are package-private. useCodedValues defaults to false, the scales to 0.0 and the
   * rest to null. fromJson keeps these defaults for keys that are absent.
   */
  boolean useCodedValues;
  double minScale;
  double maxScale;
  LabelPlacement labelPlacement;
  String labelExpression;
  Symbol symbol;
  String where;
  
  /**
   * Construct a {@link LabelingInfo} instance from a JsonParser. Assume the value of 'labelInfo' property
   * has been read, so the parsing starts with the next token after it.
   */
  public static LabelingInfo fromJson(JsonParser jsonParser) throws IOException {
    // Returns null when not positioned on START_OBJECT.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      return null;
    }
    
    LabelingInfo labelInfo = new LabelingInfo();
    // Keys may come in any order. A repeated key overwrites the earlier value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String key = jsonParser.getCurrentName();
      jsonParser.nextToken();//move to value or object start
      
      if ("labelPlacement".equals(key)) {
        labelInfo.labelPlacement = LabelPlacement.getLabelPlacement(jsonParser.getText());
      } else if ("labelExpression".equals(key)){
        labelInfo.labelExpression = jsonParser.getText();
      } else if ("useCodedValues".equals(key)){
        // Boolean.parseBoolean gives true only for "true" in any letter case. Anything else,
        // including null, gives false.
        labelInfo.useCodedValues = Boolean.parseBoolean(jsonParser.getText());
      } else if ("symbol".equals(key)){
        labelInfo.symbol = GeometryJsonUtils.readSymbol(jsonParser);
      } else if ("minScale".equals(key)) {
        // Double.parseDouble throws NumberFormatException on non-numeric text and
        // NullPointerException on null. Neither exception is caught here.
        labelInfo.minScale = Double.parseDouble(jsonParser.getText());
      } else if ("maxScale".equals(key)) {
        labelInfo.maxScale = Double.parseDouble(jsonParser.getText());
      } else if (WHERE_KEY.equals(key)) { 
		labelInfo.where = jsonParser.getText();
      } else {
        jsonParser.skipChildren();
      }
    }
    return labelInfo;
  }

  /**
   * Compares every field, including where, and must stay in step with hashCode.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    LabelingInfo other = (LabelingInfo) obj;
    if (labelExpression == null) {
      if (other.labelExpression != null) {
        return false;
      }
    } else if (!labelExpression.equals(other.labelExpression)) {
      return false;
    }
    if (labelPlacement == null) {
      if (other.labelPlacement != null) {
        return false;
      }
    } else if (!labelPlacement.equals(other.labelPlacement)) {
      return false;
    }
    // Scales are compared by bit pattern, so NaN equals NaN but 0.0 differs from -0.0.
    if (Double.doubleToLongBits(maxScale) != Double.doubleToLongBits(other.maxScale)) {
      return false;
    }
    if (Double.doubleToLongBits(minScale) != Double.doubleToLongBits(other.minScale)) {
      return false;
    }
    if (symbol == null) {
      if (other.symbol != null) {
        return false;
      }
    } else if (!symbol.equals(other.symbol)) {
      return false;
    }
    if (useCodedValues != other.useCodedValues) {
      return false;
    }
    if (where == null) {
    	if (other.where != null) {
    		return false;
    	}
    } else if (!where.equals(other.where)) {
    	return false;
    }
    
    return true;
  }

  public String getLabelExpression() {
    return labelExpression;
  }
  
  public LabelPlacement getLabelPlacement() {
    return labelPlacement;
  }
  
  public double getMaxScale() {
    return maxScale;
  }
  
  public double getMinScale() {
    return minScale;
  }

  public Symbol getSymbol() {
    return symbol;
  }

  public String getWhere() {
	return where;
  }

  /**
   * Uses the same fields as equals, so equal instances hash alike.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((labelExpression == null) ? 0 : labelExpression.hashCode());
    result = prime * result + ((labelPlacement == null) ? 0 : labelPlacement.hashCode());
    long temp;
    temp = Double.doubleToLongBits(maxScale);
    result = prime * result + (int) (temp ^ (temp >>> 32));
    temp = Double.doubleToLongBits(minScale);
    result = prime * result + (int) (temp ^ (temp >>> 32));
    result = prime * result + ((symbol == null) ? 0 : symbol.hashCode());
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
    result = prime * result + (useCodedValues ? 1231 : 1237);
    result = prime * result + ((where == null) ? 0 : where.hashCode());
    return result;
  }

  /**
   * Return whether to use coded values in the expression.
   * 
   * @return \c true when use coded values
   */
  public boolean isUseCodedValues() {
    return useCodedValues;
  }

  /**
   * Set the label expression for the label on field, complex expression.
   * 
   * @param labelExpression the labelExpression to set
   */
  public void setLabelExpression(String labelExpression) {
    this.labelExpression = labelExpression;
  }
  
  /**
   * Set label placement property.
   * 
   * @param labelPlacement the labelPlacement to set
   */
  public void setLabelPlacement(LabelPlacement labelPlacement) {
    this.labelPlacement = labelPlacement;
  }
  
  /**
   * Set the max scale.
   * 
   * @param maxScale the max scale to set
   */
  public void setMaxScale(double maxScale) {
    this.maxScale = maxScale;
  }

  /**
   * Set the min scale.
   * 
   * @param minScale the min scale to set
   */
  public void setMinScale(double minScale) {
    this.minScale = minScale;
  }

  /**
   * Set the symbol used to paint the labels.
   * 
   * @param symbol the symbol to set
   */
  public void setSymbol(Symbol symbol) {
    this.symbol = symbol;
  }

  /**
   * Apply coded values in the label expression.
   * 
   * The default is use the actual value in the expression.
   * 
   * @param useCodedValues true for coded value
   */
  public void setUseCodedValues(boolean useCodedValues) {
    this.useCodedValues = useCodedValues;
  }

  /**
   * Set the filter expression of labels.
   * 
   * @param where the expression to filter out labels.
   */
  public void setWhere(String where) {
	this.where = where;
  }

  /**
   * Get a JSON presentation.
   */
  public String toJson() throws IOException {
    // labelPlacement and labelExpression are left out when null. useCodedValues and both scales
    // are always written, even at their defaults.
    StringWriter sw = new StringWriter();
    JsonGenerator jsonGenerator = GeometryJsonUtils.createGenerator(sw);
    jsonGenerator.writeStartObject();
    if (labelPlacement != null) {
      jsonGenerator.writeStringField("labelPlacement", labelPlacement.getValue());
    }
    if (labelExpression != null) {
      jsonGenerator.writeStringField("labelExpression", labelExpression);
    }
    jsonGenerator.writeBooleanField("useCodedValues", useCodedValues);

    jsonGenerator.writeFieldName("symbol");
    if (symbol != null) {
      jsonGenerator.writeRawValue(symbol.toJson());
    } else {
      jsonGenerator.writeRawValue(DEFAULT_SYMBOL_JSON);
    }
    
    jsonGenerator.writeNumberField("minScale", minScale);
    jsonGenerator.writeNumberField("maxScale", maxScale);

	// where is written even when it is null.
	jsonGenerator.writeStringField(WHERE_KEY, where);
    jsonGenerator.writeEndObject();
    jsonGenerator.close();

    return sw.toString();
  }
}
