package com.esri.core.map;

import com.esri.core.internal.util.GeometryJsonUtils;

import org.codehaus.jackson.JsonGenerator;

import java.io.IOException;
/**
 * Defines the possible slope types.
 */
public enum SlopeType
{
  /**
   * No slope type unit.
   */
  NONE(0),
  /**
   * Degree slope unit.
   */
  DEGREE(1),
  /**
   * Percent rise slope unit.
   */
  PERCENT_RISE(2),
  /**
   * Scale slope unit.
   */
  SCALED(3);

  /**
   * This number is the value written under "slopeType", so changing a constant's number changes
   * the JSON sent.
   */
  private final int value;

  private SlopeType(int flag)
  {
    this.value = flag;
  }

  public void toJson(JsonGenerator writer) throws IOException
  {
    
    GeometryJsonUtils.writeInt(writer, "slopeType", value);
  }
}
