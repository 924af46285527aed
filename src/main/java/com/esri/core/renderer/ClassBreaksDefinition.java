package com.esri.core.renderer;

import com.esri.core.internal.util.GeometryJsonUtils;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;

import java.io.IOException;
/**
 * Class Breaks Definition
 */
public class ClassBreaksDefinition extends ClassificationDefinition {

  /**
   * These key names are shared by the tree constructor and toJson. Renaming one changes both
   * reading and writing.
   */
  private static final String STD_DEVIATION_INTERVAL_KEY = "standardDeviationInterval";
  private static final String BREAK_COUNT_KEY = "breakCount";
  private static final String CLASSIFICATION_METHOD_KEY = "classificationMethod";
  private static final String CLASSIFICATION_FIELD_KEY = "classificationField";
  private static final String NORMALIZATION_FIELD_KEY = "normalizationField";
  private static final String NORMALIZATION_TYPE_KEY = "normalizationType";

  /**
   * 1/2
   */
  public static final float HALF = 0.5f;

  /**
   * 1/4
   */
  public static final float QUARTER = 0.25f;

  /**
   * 1
   */
  public static final float ONE = 1.0f;

  /**
   * 1/3
   */
  public static final float THIRD = 0.33f;

  /**
   * Defaults to ONE when neither a factory nor the JSON supplies an interval.
   */
  private float stdDevInterval = ONE;
  private NormalizationType normalizationType = NormalizationType.None;
  private ClassBreaksDefinition.ClassificationMethod classificationMethod;
  private String normalizationField;
  private String classificationField;
  private int breakCount;

  /**
   * Sets _type to "classBreaksDef". The public create methods reach this constructor and fix the
   * interval and normalization settings for each case.
   */
  protected ClassBreaksDefinition(String classificationField,
                                  ClassBreaksDefinition.ClassificationMethod classificationMethod,
                                  int breakCount, float stdDevInterval,
                                  NormalizationType normalizationType,
                                  String normalizationField) {
    super();
    this.classificationField = classificationField;
    this.classificationMethod = classificationMethod;
    this.breakCount = breakCount;
    this.stdDevInterval = stdDevInterval;
    this.normalizationType = normalizationType;
    this.normalizationField = normalizationField;
    _type = "classBreaksDef";
  }

  public ClassBreaksDefinition(JsonNode node) {
    super(node);
    this.classificationField = GeometryJsonUtils.getString(node, CLASSIFICATION_FIELD_KEY);
    this.classificationMethod = ClassBreaksDefinition.ClassificationMethod.fromString(GeometryJsonUtils.getString(node, CLASSIFICATION_METHOD_KEY));
    // A missing breakCount reads as 1 and a missing interval as ONE. A missing or unrecognized
    // method string gives a null classificationMethod.
    this.breakCount = GeometryJsonUtils.getInt(node, BREAK_COUNT_KEY, 1);
    this.stdDevInterval = GeometryJsonUtils.getFloat(node,
            STD_DEVIATION_INTERVAL_KEY, ONE);
    this.normalizationType = NormalizationType.fromString(GeometryJsonUtils.getString(node, NORMALIZATION_TYPE_KEY));
    this.normalizationField = GeometryJsonUtils.getString(node, NORMALIZATION_FIELD_KEY);
  }

  public static ClassBreaksDefinition createByClassificationMethod(String filed, ClassBreaksDefinition.ClassificationMethod classificationMethdod, int breakCount) {
    return new ClassBreaksDefinition(filed, classificationMethdod, breakCount, ONE, NormalizationType.None, null);
  }
  
  public static ClassBreaksDefinition createByNormalizationMethod(String filed, ClassBreaksDefinition.ClassificationMethod classificationMethdod, int breakCount, NormalizationType normalizationMethod) {
    // The normalization factories set the interval to HALF. The interval is written only for
    // StdDeviation, so with any other method it does not reach the JSON.
    return new ClassBreaksDefinition(filed, classificationMethdod, breakCount, HALF, normalizationMethod, null);
  }
  
  public static ClassBreaksDefinition createByStdDeviation(String filed, float stdDevInterval) {
    // breakCount is fixed at 0 here, and toJson still writes it as 0.
    return new ClassBreaksDefinition(filed, ClassBreaksDefinition.ClassificationMethod.StdDeviation, 0, stdDevInterval, NormalizationType.None, null);
  }
  
  public static ClassBreaksDefinition createWithNormalizeByField(String filed, ClassBreaksDefinition.ClassificationMethod classificationMethdod, int breakCount, String normalizationField) {
    // ByField is the only normalization type whose field name is written by toJson.
    return new ClassBreaksDefinition(filed, classificationMethdod, breakCount, HALF, NormalizationType.ByField, normalizationField);
  }
  
  
  /**
   * Returns the break count number.
   * 
   * @return the break count number.
   */
  public int getBreakCount() {
    return breakCount;
  }

  /**
   * Returns the classification field.
   * 
   * @return the classification field.
   */
  public String getClassificationField() {
    return classificationField;
  }

  /**
   * Returns the classification method.
   * 
   * @return the classification method.
   */
  public ClassBreaksDefinition.ClassificationMethod getClassificationMethod() {
    return classificationMethod;
  }

  /**
   * Returns the normalization field.
   * 
   * @return the normalization field.
   */
  public String getNormalizationField() {
    return normalizationField;
  }

  /**
   * Returns the normalization type.
   * 
   * @return the normalization type.
   */
  public NormalizationType getNormalizationType() {
    return normalizationType;
  }

  /**
   * Returns the standard deviation interval.
   * 
   * @return the standard deviation interval.
   */
  public float getStdDevInterval() {
    return stdDevInterval;
  }

  /**
   * Sets the break count, the number of classes.
   * 
   * @param breakCount
   *          The number of breaks.
   */
  public void setBreakCount(int breakCount) {
    this.breakCount = breakCount;
  }

  /**
   * Sets the classification field.
   * 
   * @param classificationField
   *          The classification field.
   */
  public void setClassificationField(String classificationField) {
    this.classificationField = classificationField;
  }

  /**
   * Sets the classification method. Use one of the prepopulated classification
   * methods such as NaturalBreaks or EqualInterval. The following
   * classification methods are supported:
   * <ul>
   * <li>{@linkplain ClassBreaksDefinition.ClassificationMethod#NaturalBreaks}
   * <li>{@linkplain ClassBreaksDefinition.ClassificationMethod#EqualInterval}
   * <li>{@linkplain ClassBreaksDefinition.ClassificationMethod#Quantile}
   * <li>{@linkplain ClassBreaksDefinition.ClassificationMethod#StdDeviation}
   * <li>{@linkplain ClassBreaksDefinition.ClassificationMethod#GeoInterval}
   * </ul>
   * 
   * @param classificationMethod
   *          The classification method of type {@link ClassBreaksDefinition.ClassificationMethod}.
   */
  public void setClassificationMethod(ClassBreaksDefinition.ClassificationMethod classificationMethod) {
    this.classificationMethod = classificationMethod;
  }

  /**
   * Sets the normalization field.
   * 
   * @param normalizationField
   *          The normalization field.
   */
  public void setNormalizationField(String normalizationField) {
    this.normalizationField = normalizationField;
  }

  /**
   * Sets the normalization type.
   * 
   * @param normalizationType
   *          A NormalizationType.
   */
  public void setNormalizationType(NormalizationType normalizationType) {
    this.normalizationType = normalizationType;
  }

  /**
   * Sets the standard deviation interval. This is used when you choose
   * StandardDeviation as your classification method. The following 4 constants
   * are supported:
   * <ul>
   * <li>{@linkplain ClassBreaksDefinition#ONE}
   * <li>{@linkplain ClassBreaksDefinition#HALF}
   * <li>{@linkplain ClassBreaksDefinition#QUARTER}
   * <li>{@linkplain ClassBreaksDefinition#THIRD}
   * </ul>
   * 
   * @param stdDevInterval
   *          A float value in the standard deviation definition.
   */
  public void setStdDevInterval(float stdDevInterval) {
    this.stdDevInterval = stdDevInterval;
  }

  @Override
  protected void toJson(JsonGenerator generator) throws IOException {
    super.toJson(generator);

    generator.writeStringField(CLASSIFICATION_FIELD_KEY, classificationField);

    // classificationMethod must be non-null here, or getValue throws NullPointerException. The
    // tree constructor yields null for an unrecognized method string.
    generator.writeStringField(CLASSIFICATION_METHOD_KEY, classificationMethod.getValue());

    generator.writeNumberField(BREAK_COUNT_KEY, breakCount);

    // The interval is written only for the StdDeviation method.
    if (classificationMethod == ClassBreaksDefinition.ClassificationMethod.StdDeviation) {
      generator.writeNumberField(STD_DEVIATION_INTERVAL_KEY, stdDevInterval);
    }

    // normalizationType must not be null here. Null is not equal to None, so a null would reach
    // getValue and throw.
    if (normalizationType != NormalizationType.None) {
      generator.writeStringField(NORMALIZATION_TYPE_KEY, normalizationType.getValue());
    }

    // The field name is written for ByField even when it is null.
    if (normalizationType == NormalizationType.ByField) {
      generator.writeStringField(NORMALIZATION_FIELD_KEY, normalizationField);
    }

  }

  @Override
  public String toString() {
    return "ClassBreaksDefinition [classificationField="
        + classificationField + ", classificationMethod="
        + classificationMethod + ", breakCount=" + breakCount
        + ", stdDevInterval=" + stdDevInterval + ", normalizationField="
        + normalizationField + ", normalizationType=" + normalizationType
        + "," + super.toString() + "]";
  }

/**
 * Each constant maps to one service string. getValue and fromString convert in both directions, so
 * a new constant also needs its own branch in fromString.
 */
public enum ClassificationMethod {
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
	  
	  ClassificationMethod(String v) {
	    value = v;
	  }

	  /**
	   * Converts a string to a classification method.
	   * 
	   * @param method
	   * @return the classification method, or null if the string is not recognized.
	   */
	  public static ClassificationMethod fromString(String method) {
	    // Matching is exact and case-sensitive. Null or unrecognized input returns null rather
	    // than throwing.
	    ClassificationMethod v = null;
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
}
