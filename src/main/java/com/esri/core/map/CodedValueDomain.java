package com.esri.core.map;

import java.util.LinkedHashMap;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * A Coded Value Domain class that contains a list of valid field values and of
 * which one can be assigned to a feature as the attribute value for a field
 * associated with the domain. CodedValueDomain returns a Map of code values
 * and their associated names.
 * 
 */
public class CodedValueDomain extends Domain {

  private static final long serialVersionUID = 1L;

  private Map<String, String> codedValues;

  public CodedValueDomain() {
  }

  public CodedValueDomain(String domainName, Map<String, String> codedValues) {
    this.domainName = domainName;
    this.codedValues = codedValues;
  }

  /**
   * Expects the parser on the START_ARRAY of code entries; any other token gives null. The map
   * keeps the entries in the order they arrive.
   */
  public static CodedValueDomain fromJson(JsonParser jp) throws IOException {
    CodedValueDomain codedValueDomain = new CodedValueDomain();
    codedValueDomain.codedValues = new LinkedHashMap<String, String>();
    if (jp.getCurrentToken() != JsonToken.START_ARRAY)
      return null;

    while (jp.nextToken() != JsonToken.END_ARRAY) {
      String name = null;
      String code = null;
      // Each array element is read as an object with "name" and "code" keys. Other keys in the
      // element are ignored.
      while (jp.nextToken() != JsonToken.END_OBJECT) { // inside code list
        String currentName = jp.getCurrentName();
        jp.nextToken();

        if (currentName.equals("name"))
          name = jp.getText();
        else if (currentName.equals("code"))
          code = jp.getText();
      }
      // A missing code or name is stored as a null key or value. A repeated code replaces the
      // earlier name but keeps its first position in the map.
      codedValueDomain.codedValues.put(code, name);
    }

    return codedValueDomain;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    // The superclass check covers a null argument, the class match and domainName, so the cast
    // below cannot fail.
    if (!super.equals(obj))
      return false;
    if (getClass() != obj.getClass())
      return false;
    CodedValueDomain other = (CodedValueDomain) obj;
    if (codedValues == null) {
      if (other.codedValues != null)
        return false;
    } else if (!codedValues.equals(other.codedValues))
      return false;
    return true;
  }

  /**
   * Gets the code objects field values and their correlating coded value field
   * domain values
   * 
   * @return codedValues
   */
  public Map<String, String> getCodedValues() {
    return codedValues;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = super.hashCode();
    result = prime * result + ((codedValues == null) ? 0 : codedValues.hashCode());
    return result;
  }

  @Override
  public String toString() {
    return "CodedValueDomain: [ domainName:" + domainName + " codedValues:" + codedValues + " ]";
  }

}
