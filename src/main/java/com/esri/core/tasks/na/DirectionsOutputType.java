/*
 * Pairs each directions output type with its service code string; get matches a string exactly and
 * toString returns the same code, so the two round-trip.
 */
package com.esri.core.tasks.na;

/**
 * Stores the Directions output type.
 * */
public enum DirectionsOutputType {

  COMPLETE("esriDOTComplete"), COMPLETE_NO_EVENTS("esriDOTCompleteNoEvents"), INSTRUCTIONS_ONLY(
      "esriDOTInstructionsOnly"), STANDARD("esriDOTStandard"), SUMMARY_ONLY("esriDOTSummaryOnly");

  String mType;

  private DirectionsOutputType(String type) {
    mType = type;
  }

  public static DirectionsOutputType get(String type) {
    for (DirectionsOutputType m : values()) {
      if (m.mType.equals(type)) {
        return m;
      }
    }

    // Unknown, differently cased or null input returns null.
    return null;
  }

  @Override
  public String toString() {
    return mType;
  }

}
