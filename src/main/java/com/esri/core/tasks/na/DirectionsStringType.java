/*
 * Lists the kinds of text a directions string can hold, each paired with a service code string
 * that fromString matches exactly and toString returns.
 */
package com.esri.core.tasks.na;

public enum DirectionsStringType {
  GENERAL("esriDSTGeneral"),
  DEPART("esriDSTDepart"),
  ARRIVE("esriDSTArrive"),
  LENGTH("esriDSTLength"),
  TIME("esriDSTTime"),
  SUMMARY("esriDSTSummary"),
  TIME_WINDOW("esriDSTTimeWindow"),
  VIOLATION_TIME("esriDSTViolationTime"),
  WAIT_TIME("esriDSTWaitTime"),
  SERVICE_TIME("esriDSTServiceTime"),
  ESTIMATED_ARRIVAL_TIME("esriDSTEstimatedArrivalTime"),
  CUMULATIVE_LENGTH("esriDSTCumulativeLength"),
  STREET_NAME("esriDSTStreetName"),
  ALT_NAME("esriDSTAltName"),
  BRANCH("esriDSTBranch"),
  TOWARD("esriDSTToward"),
  CROSS_STREET("esriDSTCrossStreet"),
  EXIT("esriDSTExit");
  
  String mValue;
  
  private DirectionsStringType(String type) {
    mValue = type;
  }
  
  /**
   * Matches on the code string, whereas the enum's built-in valueOf matches the constant name,
   * such as DEPART.
   */
  public static DirectionsStringType fromString(String text) {
    for (DirectionsStringType type : values()) {
      if (type.mValue.equals(text)) {
        return type;
      }
    }
    // No match, including null input, gives null.
    return null;
  }
  
  @Override
  public String toString() {
    return mValue;
  }
}
