package com.esri.core.renderer;

/**
 * Each constant maps to one service string. getValue and fromString convert in both directions, so
 * a new constant also needs its own branch in fromString.
 */
public enum ClassBreaksDefinition$ClassificationMethod {
	  /**
	   * The classification method which combines similar values, and tries to reduce
	   * the variance within each class.
	   */
	  NaturalBreaks("esriClassifyNaturalBreaks"),
	  /**
	   * The classification method which simply divides the range of values into an
	   * equal number of parts.
	   */
	  EqualInterval("esriClassifyEqualInterval"),
	  /**
	   * The classification method is similar to equal interval except the defined
	   * classes contain an equal number of values.
	   */
	  Quantile("esriClassifyQuantile"),
	  /**
	   * The classification method which uses standard deviation and the mean of all
	   * values to derive class breaks.
	   */
	  StdDeviation("esriClassifyStandardDeviation"),
	  /**
	   * The classification method which defines class breaks by using a geometrical
	   * function.
	   */
	  GeoInterval("esriClassifyGeometricalInterval");

	  String value = null;
	  
	  ClassBreaksDefinition$ClassificationMethod(String v) {
	    value = v;
	  }

	  /**
	   * Converts a string to a classification method.
	   * 
	   * @param method
	   * @return the classification method, or null if the string is not recognized.
	   */
	  public static ClassBreaksDefinition$ClassificationMethod fromString(String method) {
	    // Matching is exact and case-sensitive. Null or unrecognized input returns null rather
	    // than throwing.
	    ClassBreaksDefinition$ClassificationMethod v = null;
	    if ("esriClassifyNaturalBreaks".equals(method)) {
	      v = NaturalBreaks;
	    } else if ("esriClassifyEqualInterval".equals(method)) {
	      v = EqualInterval;
	    } else if ("esriClassifyQuantile".equals(method)) {
	      v = Quantile;
	    } else if ("esriClassifyStandardDeviation".equals(method)) {
	      v = StdDeviation;
	    } else if ("esriClassifyGeometricalInterval".equals(method)) {
	      v = GeoInterval;
	    }
	    return v;
	  }

	  /**
	   * Gets a string value for the Classification
	   * 
	   * @return the string value.
	   */
	  public String getValue() {
	    return value;
	  }

	  @Override
	  public String toString() {
	    // Returns the service string, not the constant name. So ClassBreaksDefinition.toString
	    // shows, for example, "esriClassifyQuantile".
	    return value;
	  }
}
