package com.esri.core.internal.tasks.ags.query;

import com.esri.core.map.FeatureResult;
import com.esri.core.map.Field;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The result(s) of query will come as a FeatureResult object that contains a collection of Features. The Feature object capture both
 * attributes and geometry.
 */
public class FeatureResultImpl extends FeatureResult {
  /**
   * The list passed to the constructor is held by reference and not copied.
   */
  private ArrayList<QueryFeature> features = null;

  FeatureResultImpl(ArrayList<QueryFeature> features, String displayFieldName, String objectIdFieldName, ArrayList<Field> fields) {
    this(features, fields);
    setDisplayFieldName(displayFieldName);
    setObjectIdFieldName(objectIdFieldName);
  }

  /**
   * Chains to the four-argument constructor, then records whether the server reported exceeding
   * its transfer limit.
   */
  FeatureResultImpl(ArrayList<QueryFeature> features, String displayFieldName, String objectIdFieldName, ArrayList<Field> fields, boolean exceededTransferLimit) {
    this(features, displayFieldName, objectIdFieldName, fields);
    setExceededTransferLimit(exceededTransferLimit);
  }

  FeatureResultImpl(ArrayList<QueryFeature> features, List<Field> fields) {
    this.features = features;
    setFields(fields);
  }

  /**
   * Returns the number of Features in the Feature Set.
   * 
   * @return long
   */
  @Override
  public long featureCount() {
    // A null feature list makes this throw NullPointerException.
    return features.size();
  }

  /**
   * Returns an iterator over a set of elements of Features.
   * 
   * @return Iterator<Object> A FeatureIterator object.
   */
  @Override
  public Iterator<Object> iterator() {
    // Each call returns a fresh iterator that starts at the first feature.
    return new FeatureIterator(features);
  }

}
