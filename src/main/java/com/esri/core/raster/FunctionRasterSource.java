/*
 * Raster source built from a caller-supplied list of Function objects, stored as given. dispose
 * disposes each non-null function. getId reports the last function's ID, and 0 when the list is
 * null, empty or ends in null.
 */
package com.esri.core.raster;

import com.esri.core.analysis.Function;

import java.util.LinkedList;

/**
 * Raster source from processing functions.
 */
public class FunctionRasterSource extends RasterSource {
  private static final long serialVersionUID = 1L;

  private LinkedList<Function> functions;

  /**
   * Constructor
   */
  public FunctionRasterSource() {
  };

  @Override
  public void dispose() {
    if (functions != null && !functions.isEmpty()) {
      for (Function f : functions)
        if (f != null)
          f.dispose();
    }
  }

  @Override
  protected void finalize() throws Throwable {
    super.finalize();
    this.dispose();
  }

  public LinkedList<Function> getFunctions() {
    return functions;
  }

  @Override
  public long getId() {
    if (functions != null && !functions.isEmpty()) {
      // Only the last element determines the ID; earlier functions are not consulted.
      Function f = functions.getLast();
      return f == null ? 0 : f.getId();
    }
    return 0;
  }

  public void setFunctions(LinkedList<Function> functions) {
    this.functions = functions;
  }
}
