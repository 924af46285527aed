/*
 * Pairs each directions length unit with its service code string, which serves both for lookup and
 * as the printed form.
 */
package com.esri.core.tasks.na;

/**
 * Stores the Directions units
 * */

public enum DirectionsLengthUnit {

  FEET("esriNAUFeet"), KILOMETERS("esriNAUKilometers"), METERS("esriNAUMeters"), MILES("esriNAUMiles");
  String mType;

  private DirectionsLengthUnit(String type) {
    mType = type;
  }

  public static DirectionsLengthUnit get(String type) {
    for (DirectionsLengthUnit m : values()) {
      if (m.mType.equals(type)) {
        return m;
      }
    }

    // An unmatched or null string yields null rather than an exception.
    return null;
  }

  @Override
  public String toString() {
    return mType;
  }

}
