package com.esri.core.map;

/**
 * Pairs the result of one attachment edit with the object id of the feature that owns the
 * attachment.
 */
public class AttachmentEditResult {

	  private FeatureEditResult editResult;
	  
	  private long parentFeatureId;

	  /**
	   * Gets the edit results
	   * 
	   * @return featureEditResult
	   */
	  public FeatureEditResult getEditResult() {
		  return editResult;
	  }

	  /**
	   * The object id of the feature with which the attachment is associated
	   * 
	   * @return parentFeatureId 
	   */
	  public long getParentFeatureId() {
		  return parentFeatureId;
	  }

}
