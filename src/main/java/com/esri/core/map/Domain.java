/*
 * Base for parsed field domains, holding the domain name that every subclass shares. The static
 * fromJson reads a domain object and picks the concrete subclass from its keys, and toJson writes
 * a coded-value or range domain back to the same shape. equals and hashCode compare by class and
 * name, and subclasses extend them with their own data.
 */
package com.esri.core.map;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.Serializable;
import java.io.StringWriter;
import java.util.Map;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * Parent class for the domains: CodedValueDomain and RangeDomain.
 * 
 */
public abstract class Domain implements Serializable {
  private static final long serialVersionUID = 1L;
  protected String domainName = null;

  /**
   * Returns null if the parser isn't at an object start or no known key produced a domain. The
   * subclass depends on the keys, not on the type text: codedValues and range build their own
   * subclass, and type only matters when it reads inherited. Keys are read in order, so a later
   * one of these replaces a domain made by an earlier one.
   */
  public static Domain fromJson(JsonParser jp) throws IOException {
    if (!GeometryJsonUtils.isStartObject(jp))
      return null;

    Domain domain = null;
    String name = null;

    while (jp.nextToken() != JsonToken.END_OBJECT) { // inside domains
      String currentName = jp.getCurrentName();
      jp.nextToken();

      if (currentName.equals("name"))
        name = jp.getText();
      else if (currentName.equals("type")) {
        String type = jp.getText();
        if (type != null && "inherited".equals(type)) {
          domain = new InheritedDomain();
        }
      } else if (currentName.equals("codedValues"))
        domain = CodedValueDomain.fromJson(jp);
      else if (currentName.equals("range"))
        domain = RangeDomain.fromJson(jp);
      else
        jp.skipChildren();

    }
    // The name is set after the loop, so it applies whether name comes before or after the key
    // that created the domain.
    if (domain != null)
      domain.domainName = name;

    return domain;
  }

  
  /**
   * For a range domain named d with bounds 0 and 10, this writes name d, type range and a range
   * object holding minValue 0 and maxValue 10. Any other subclass gets only its name.
   */
  public static String toJson(Domain domain) throws IOException {
    StringWriter writer = new StringWriter();
    JsonGenerator jsonGen = GeometryJsonUtils
        .createGenerator(writer);
    jsonGen.writeStartObject();
    jsonGen.writeStringField("name", domain.domainName);
    if (domain instanceof RangeDomain) {
      jsonGen.writeStringField("type", "range");
      jsonGen.writeFieldName("range");
      jsonGen.writeStartObject();
      jsonGen.writeNumberField("minValue", ((RangeDomain) domain).getMinValue());
      jsonGen.writeNumberField("maxValue", ((RangeDomain) domain).getMaxValue());
      jsonGen.writeEndObject();
    } else if (domain instanceof CodedValueDomain) {
      jsonGen.writeStringField("type", "codedValues");
      jsonGen.writeFieldName("codedValues");
      jsonGen.writeStartArray();
      Map<String, String> codeValueMap = ((CodedValueDomain) domain).getCodedValues();
      for (Map.Entry<String, String> entry : codeValueMap.entrySet()) {
        jsonGen.writeStartObject();
        jsonGen.writeStringField("code", (entry.getKey()));
        jsonGen.writeStringField("name", entry.getValue());
        jsonGen.writeEndObject();
      }
      jsonGen.writeEndArray();
    }
    jsonGen.writeEndObject();

    jsonGen.close();
    return writer.toString();

  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    // Comparing classes means a coded-value domain and a range domain with the same name are never
    // equal.
    if (getClass() != obj.getClass())
      return false;
    Domain other = (Domain) obj;
    if (domainName == null) {
      if (other.domainName != null)
        return false;
    } else if (!domainName.equals(other.domainName))
      return false;
    return true;
  }

  public String getDomainName() {
    return domainName;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result
        + ((domainName == null) ? 0 : domainName.hashCode());
    return result;
  }

 
  public void setDomainName(String domainName) {
    this.domainName = domainName;
  }

  @Override
  public String toString() {
    return "Domain [domainName=" + domainName + "]";
  }

}
