/*
 * Finds the system temporary directory by creating a throwaway temp file, taking its parent, then
 * deleting the file.
 */
package com.esri.core.internal.util;

import java.io.File;
import java.io.IOException;

public class TempDirUtil {
  public static File getTempDir() throws IOException {
    File tempDir = null;
    File tempFile = File.createTempFile("dummy", null);
    if (tempFile != null) {
      tempDir = tempFile.getParentFile();
      tempFile.delete();
    }
    return tempDir;
  }
}
