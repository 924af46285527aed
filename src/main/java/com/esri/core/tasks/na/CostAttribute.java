package com.esri.core.tasks.na;

import java.util.ArrayList;
import java.util.List;

/**
 *Stores a cost attribute of the underlying network.
 */
public class CostAttribute {

  private String mAttributeName = null;
  private AttributeUnits mAttributeUnits = AttributeUnits.UNKNOWN;
  private List<AttributeParameter> mAttributeParameters = new ArrayList<AttributeParameter>();

  /**
   * The list is stored without copying, and getParameters returns that same list, so changes on
   * either side show on both.
   */
  CostAttribute(String attributeName, AttributeUnits attributeUnits,
      List<AttributeParameter> attributeParameters) {
    mAttributeName = attributeName;
    mAttributeUnits = attributeUnits;
    mAttributeParameters = attributeParameters;
  }


  /**
   *Gets the attribute name.
   */
  public String getName() {
    return mAttributeName;
  }

  /**
   *Get the attribute parameters.
   */
  public List<AttributeParameter> getParameters() {
    return mAttributeParameters;
  }

  /**
   *Gets the attribute units.
   */
  public AttributeUnits getUnits() {
    return mAttributeUnits;
  }
}
