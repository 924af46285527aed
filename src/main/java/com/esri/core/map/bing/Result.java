package com.esri.core.map.bing;

import org.codehaus.jackson.JsonParser;

import java.io.IOException;
/**
 * A roughly typed result which requires feeding of JSon, which builds the result type.
 */
public interface Result {

  /**
   * Converts the result from Json feed.
   */
  public void fromJson(JsonParser jp, int oustSR) throws IOException;

}
