/*
 * Reads a portal's self-description from JSON (owning system URL, tenant, version, and token
 * settings from the nested authInfo object) and keeps parsed instances in a process-wide registry
 * keyed by portal URL. Callers parse with fromJson, store the result with register and later look
 * it up with getByUrl. The registry is a synchronized map, so these calls may come from several
 * threads.
 */
package com.esri.core.internal.value;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
public class PortalInfo2 implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Shared by all instances; a later register call with the same URL replaces the earlier entry,
   * and no method here removes entries.
   */
  private static Map<String, PortalInfo2> registry = Collections.synchronizedMap(new LinkedHashMap<String, PortalInfo2>());

  String owningSystemUrl = null;

  String owningTenant = null;

  String currentVersion = null;

  boolean isTokenBasedSecurity = false;

  String tokenServicesUrl = null;

  public static PortalInfo2 fromJson(JsonParser jsonparser) throws JsonParseException, IOException {
    if (jsonparser.getCurrentToken() != JsonToken.START_OBJECT) {
      return null;
    }
    PortalInfo2 portalinfo = new PortalInfo2();
    while (jsonparser.nextToken() != JsonToken.END_OBJECT) {
      String s = jsonparser.getCurrentName();
      jsonparser.nextToken();
      if (s.equals("owningSystemUrl")) {
        portalinfo.owningSystemUrl = jsonparser.getText();
      } else if (s.equals("owningTenant")) {
        portalinfo.owningTenant = jsonparser.getText();
      } else if (s.equals("currentVersion")) {
        portalinfo.currentVersion = jsonparser.getText();
      } else if (s.equals("authInfo")) {
        if (jsonparser.getCurrentToken() == JsonToken.START_OBJECT) {
          do {
            if (jsonparser.nextToken() == JsonToken.END_OBJECT) {
              break;
            }
            String s1 = jsonparser.getCurrentName();
            jsonparser.nextToken();
            if (s1.equals("tokenServicesUrl")) {
              portalinfo.tokenServicesUrl = jsonparser.getText();
              // continue in a do-while jumps to the always-true condition, so the loop moves on to
              // the next key.
              continue;
            }
            if (s1.equals("isTokenBasedSecurity")) {
              // getBooleanValue needs a JSON true or false token; the flag stays false if the key
              // is missing.
              portalinfo.isTokenBasedSecurity = jsonparser.getBooleanValue();
            } else {
              jsonparser.skipChildren();
            }
          } while (true);
        }
      } else {
        jsonparser.skipChildren();
      }
    }
    return portalinfo;
  }

  public static void register(String portalUrl, PortalInfo2 portalInfo) {
    registry.put(portalUrl, portalInfo);
  }

  public static PortalInfo2 getByUrl(String portalUrl) {
    // A null URL returns null without consulting the registry.
    if (portalUrl == null) {
      return null;
    }
    return registry.get(portalUrl);
  }

  public PortalInfo2() {
  }

  public String getOwningSystemUrl() {
    return owningSystemUrl;
  }

  public void setOwningSystemUrl(String owningSystemUrl) {
    this.owningSystemUrl = owningSystemUrl;
  }

  public String getTokenServicesUrl() {
    return tokenServicesUrl;
  }

  public void setTokenServicesUrl(String tokenServicesUrl) {
    this.tokenServicesUrl = tokenServicesUrl;
  }
}
