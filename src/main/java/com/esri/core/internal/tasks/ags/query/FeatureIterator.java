package com.esri.core.internal.tasks.ags.query;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Provides the ability to traverse a FeaturesResult object.
 * 
 */
class FeatureIterator implements Iterator<Object> {
  private ArrayList<QueryFeature> features = null;

  /**
   * Index of the next feature to return. It equals size() once every feature has been returned.
   */
  AtomicInteger position = new AtomicInteger(0);

  /**
   * Creates a new FeatureIterator object.
   * 
   * @param features
   *          list of features to traverse.
   */
  public FeatureIterator(ArrayList<QueryFeature> features) {
    // Rejecting null here means size() and hasNext() never see a null list.
    if (features == null)
      throw new RuntimeException("features cannot be null");

    this.features = features;
  }

  /**
   * Returns the number of Features in the iterator.
   * 
   * @return int
   */
  public int size() {
    return features.size();
  }

  /**
   * Moves to the next Feature and returns it.
   * 
   * @return Feature
   */
  public QueryFeature nextFeature() {
    // Past the end, the lookup exception is printed, null is returned and position is not
    // advanced.
    QueryFeature feature = null;
    try {
      feature = features.get(position.get());
      position.incrementAndGet();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return feature;
  }

  /**
   * Checks if there is a next Feature in the iterator.
   * 
   * @return boolean
   */
  @Override
  public boolean hasNext() {
    // The list size is read on every call, so features appended later are still reached.
    return position.get() < size();
  }

  /**
   * Moves to the next Feature and returns it. Same implementation as nextFeature.
   * 
   * @return Feature
   */
  @Override
  public Object next() {
    return nextFeature();
  }

  /**
   * Not implemented for this iterator, if called, will throw UnsupportedOperationException when invoked.
   */
  @Override
  public void remove() {
    throw new UnsupportedOperationException();
  }

}
