package com.esri.core.portal;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.runtime.LicenseImpl;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonParser.Feature;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * Represents license info for a {@code Portal}.
 */
public class LicenseInfo {

  private static final String EXPIRATION_KEY = "expDate";
  
  private long expirationDate ;
  private PortalInfo portalInfo = null;
  private LicenseImpl license;
  private String json;

  /**
   * Expiration stays 0 until readJsonFields finds expDate.
   */
  LicenseInfo(PortalInfo info) {
    this.expirationDate = 0;
    this.portalInfo = info;
  }

  /**
   * Initializes a new license info from the provided string to use with licensing support
   * @param licenseJson string denoting a license info.
   */
  private LicenseInfo(String licenseJson) {
    // Null or empty input is stored as the literal "Invalid". toJson then returns that instead of
    // generating license info.
    if (licenseJson == null || licenseJson.isEmpty()) {
      this.json = "Invalid";
    } else {
      this.json = licenseJson;
    }
  }

  /**
   * Without portal info the license counts as not portal-enabled.
   */
  private boolean isPortalEnabled() {
    return portalInfo == null ? false : portalInfo.isPortal();
  }
  
  private LicenseImpl getLicense() {
    if (license == null)
      license = new LicenseImpl();
    return license;
  }
  
  
  /**
   * Creates the LicenseInfo object from the provided JSON representation.
   * @return LicenseInfo object generated from the provided JSON representation
   * @param licenseJson valid JSON representation
   */
  public static LicenseInfo fromJson(String licenseJson) {
    return new LicenseInfo(licenseJson);
  }

  /**
   * Only expDate is kept. Input that is not an object start returns with nothing changed.
   */
  void readJsonFields(JsonParser jsonParser) throws IOException {

    if (!GeometryJsonUtils.isStartObject(jsonParser))
      return;

    jsonParser.enable(Feature.ALLOW_UNQUOTED_CONTROL_CHARS);
    jsonParser.enable(Feature.ALLOW_NON_NUMERIC_NUMBERS);

    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      final String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken(); // move to value, or
      // START_OBJECT/START_ARRAY
      if (fieldName.equals(EXPIRATION_KEY)) {
        expirationDate = jsonParser.getLongValue();
      } else {
        jsonParser.skipChildren(); 
      }
    }
  }
  
  public String toJson(){
    // Generated once and cached. Later changes to expirationDate do not alter the returned text.
    if (json == null || json.length() == 0) {
      json = getLicense().generateLicenseInfo(isPortalEnabled(), expirationDate);
    }
    return json;
  }
}
