package com.esri.core.raster;

import java.io.Serializable;

/**
 * General raster source class, with two concrete implementations: File raster
 * source from local file, and raster source from processing function chain.
 */
public abstract class RasterSource implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * Both subclasses also call this from finalize, so it may run again after an explicit call.
   */
  public abstract void dispose();

  /**
   * Returns the unique ID of an instance
   * 
   * @return long value or 0, 0 is invalid ID
   */
  public abstract long getId();
}
