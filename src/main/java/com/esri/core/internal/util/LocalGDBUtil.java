package com.esri.core.internal.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class LocalGDBUtil {
  private final static int[] HEADER_BYTES = {};
  
  /**
   * Looks at the beginning of a local geodatabase file to see if it
   * matches the local geodatabase file format signature.
   * @param file A local geodatabase file.
   * @return True if the file appears to match the local geodatabase format, otherwise false.
   * @throws IOException
   */
  public static boolean matchesHeader(File file) throws IOException {
    boolean result = false;
    if (file == null || !file.exists()) {
      return result;
    }
    
    FileInputStream is = new FileInputStream(file);
    try {
      int c = 0;
      for (int i = 0; i < HEADER_BYTES.length; i++) {
        c = is.read();
        if (c != HEADER_BYTES[i]) {
          return result;
        }
      }
      result = true;
    }
    finally {
      is.close();
    }
    
    return result;
  }
    
  public static native String nativeQueryAggregate(long nativeHandle, 
      int tableIdx, String jsonQuery);
  
  public static native String nativeQueryAggregateTableIdx(long nativeHandle, 
      int tableIdx, String jsonQuery);

  public static native long[] nativeQueryIds(long nativeHandle, int tableIdx, String jsonQuery);
  
  public static native long[] nativeQueryIdsTableIdx(long nativeHandle, 
      int tableIdx, String jsonQuery);
  
  public static native String nativeRelatedQueryIds(long nativeHandle, int tableIdx, 
      String jsonQuery);
}
