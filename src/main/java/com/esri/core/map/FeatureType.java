/*
 * Holds a feature type's id and name together with per-field domains and editing templates, built
 * either directly or from JSON. fromJson reads one JSON object, hands the domains object to
 * parseDomains and each templates array element to FeatureTemplate.fromJson, and skips keys it
 * does not recognise.
 */
package com.esri.core.map;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
public class FeatureType implements Serializable {
  private static final long serialVersionUID = 1L;
  private String id;
  private String name;
  /**
   * Keyed by the field name each domain applies to, as taken from the JSON keys.
   */
  private HashMap<String, Domain> domains;
  private List<FeatureTemplate> templates;

  public FeatureType() {
  }

  /**
   * Each public constructor sets either domains or templates, and the other stays null.
   */
  public FeatureType(String id, String name, HashMap<String, Domain> domains) {
    super();
    this.id = id;
    this.name = name;
    this.domains = domains;
  }

  public FeatureType(String id, String name,
      List<FeatureTemplate> templates) {
    super();
    this.id = id;
    this.name = name;
    this.templates = templates;
  }

  /**
   * Returns null when the value is not a JSON object. Otherwise every key becomes a map entry
   * holding its Domain.fromJson result, so a repeated key keeps the last domain.
   */
  private static HashMap<String, Domain> parseDomains(JsonParser jsonParser) throws IOException {
    HashMap<String, Domain> newDomains = new HashMap<String, Domain>();
    if (GeometryJsonUtils.isStartObject(jsonParser)) {
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jsonParser.getCurrentName();
        jsonParser.nextToken();
        Domain domain = Domain.fromJson(jsonParser);
        newDomains.put(fieldName, domain);
      }
    }
    else {
      newDomains = null;
    }

    return newDomains;
  }

  public static FeatureType fromJson(JsonParser jsonParser) throws IOException {
    FeatureType newType;
    if (GeometryJsonUtils.isStartObject(jsonParser)) {
      newType = new FeatureType();
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jsonParser.getCurrentName();
        jsonParser.nextToken();
        if ("id".equals(fieldName)) {
          newType.id = jsonParser.getText();
        }
        else if ("name".equals(fieldName)) {
          newType.name = jsonParser.getText();
        }
        else if ("domains".equals(fieldName)) {
          newType.domains = parseDomains(jsonParser);
        }
        else if ("templates".equals(fieldName)) {
          // Only an array value is read. Each element goes through FeatureTemplate.fromJson, which
          // returns null for an element that is not an object, and that null is added to the list
          // as it is.
          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            newType.templates = new ArrayList<FeatureTemplate>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              FeatureTemplate t = FeatureTemplate.fromJson(jsonParser);
              newType.templates.add(t);
            }
          }
        }
        else {
          jsonParser.skipChildren();
        }
      }
    }
    else {
      newType = null;
    }

    return newType;
  }

  void setTemplates(List<FeatureTemplate> templates) {
    this.templates = templates;
  }

  public HashMap<String, Domain> getDomains() {
    return domains;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  /**
   * Builds a new array on each call, so reordering it leaves the stored list unchanged. Returns
   * null when no templates were set.
   */
  public FeatureTemplate[] getTemplates() {
    return templates == null ? null : templates.toArray(new FeatureTemplate[0]);
  }

  @Override
  public String toString() {
    // Templates are left out of this text.
    return "Type: [ id: " + id + ", name: " + name + ", domains: " + domains + "]";
  }
}
