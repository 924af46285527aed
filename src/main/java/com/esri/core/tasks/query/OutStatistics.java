/*
 * Describes one statistic for a query and renders it as a JSON object: the statistic type, the
 * field it reads and the name of the output field. Instances can be changed through setters.
 * equals and hashCode compare the same three fields. toJson leaves out each absent field and
 * returns null when all three are absent.
 */
package com.esri.core.tasks.query;

import com.esri.core.internal.util.ArrayUtils;
import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.IOException;
import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.JsonGenerator;

public class OutStatistics  {

  /**
   * toJson writes these names in lower case, so STDDEV becomes "stddev".
   */
  public enum Type {
    COUNT, SUM, MIN, MAX, AVG, STDDEV, VAR
  };

  Type type;
  String onStatisticField;
  String outStatisticFieldName;

  public OutStatistics(Type type, String onStatisticField, String outStatisticFieldName) {
    this.type = type;
    this.onStatisticField = onStatisticField;
    this.outStatisticFieldName = outStatisticFieldName;
  }

  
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
    OutStatistics other = (OutStatistics) obj;
    if (onStatisticField == null) {
      if (other.onStatisticField != null) {
        return false;
      }
    } else if (!onStatisticField.equals(other.onStatisticField)) {
      return false;
    }
    if (outStatisticFieldName == null) {
      if (other.outStatisticFieldName != null) {
        return false;
      }
    } else if (!outStatisticFieldName.equals(other.outStatisticFieldName)) {
      return false;
    }
    if (type != other.type) {
      return false;
    }
    return true;
  }
  
  public String getOnStatisticField() {
    return onStatisticField;
  }

  public String getOutStatisticFieldName() {
    return outStatisticFieldName;
  }

  public Type getType() {
    return type;
  }

  @Override
  public int hashCode() {
    // With all three fields null the result is ((1*31+0)*31+0)*31+0 = 29791. Changing a field
    // after the object is placed in a hash-based collection changes this value.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((onStatisticField == null) ? 0 : onStatisticField.hashCode());
    result = prime * result + ((outStatisticFieldName == null) ? 0 : outStatisticFieldName.hashCode());
    result = prime * result + ((type == null) ? 0 : type.hashCode());
    return result;
  }

  /**
   * An object holding only a type is not empty. toJson then writes just {"statisticType":"count"}
   * for COUNT.
   */
  public boolean isEmpty() {
    return type == null && ArrayUtils.isNullOrBlank(onStatisticField) && ArrayUtils.isNullOrBlank(outStatisticFieldName);
  }

  public void setOnStatisticField(String onStatisticField) {
    this.onStatisticField = onStatisticField;
  }

  public void setOutStatisticFieldName(String outStatisticFieldName) {
    this.outStatisticFieldName = outStatisticFieldName;
  }
  
  public void setType(Type type) {
    this.type = type;
  }
  
  public String toJson() {
    // Returning null here avoids writing an empty "{}" object.
    if (isEmpty()) {
      return null;
    }
    
    StringWriter sw = new StringWriter();
    try {
      JsonGenerator g = GeometryJsonUtils.createGenerator(sw);

      g.writeStartObject();

      if (type != null) {
        g.writeStringField("statisticType", type.toString().toLowerCase());
      }

      if (!ArrayUtils.isNullOrBlank(onStatisticField)) {
        g.writeStringField("onStatisticField", onStatisticField);
      }

      if (!ArrayUtils.isNullOrBlank(outStatisticFieldName)) {
        g.writeStringField("outStatisticFieldName", outStatisticFieldName);
      }

      g.writeEndObject();
      // Closing the generator flushes its output into sw; before this, the writer may be
      // incomplete.
      g.close();
    } catch (JsonGenerationException e) {
      // On a generation or IO error, the stack trace is printed and whatever sw holds at that
      // point is returned.
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }

    return sw.toString();
  }
}
