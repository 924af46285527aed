package com.esri.core.tasks.query;

/**
 * Sort direction for each field passed to QueryParameters.setOrderByFields.
 */
public enum Order {
    /**
     * Indicates ascending order
     */
  ASC,
  /**
   * Indicates descending order
   */
  DESC
}
