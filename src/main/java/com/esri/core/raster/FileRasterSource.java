/*
 * Wraps a raster file opened on the native side and identified by a long handle from nativeCreate;
 * each accessor forwards that handle to a native method. A handle of 0 means closed. dispose
 * closes the handle and sets it to 0; after that, getters return -1 or null and operations do
 * nothing. Repeated dispose calls, including the one from finalize, therefore close the native
 * handle only once. getId returns the handle itself, so a disposed source reports 0.
 */
package com.esri.core.raster;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.LocalGDBUtil;
import com.esri.core.internal.util.StringUtils;
import com.esri.core.map.PixelType;
import com.esri.core.map.ResamplingProcessType;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Raster source from a local file.
 */
public class FileRasterSource extends RasterSource {
  private static final long serialVersionUID = 1L;

  /**
   * Nonzero only between a successful constructor call and dispose.
   */
  private long handle = 0;

  /**
   * Constructor
   * 
   * @param path
   *          Local file system path of the file source.
   * @throws FileNotFoundException
   */
  public FileRasterSource(String path) throws FileNotFoundException {
    // The checks run in this order: null or empty path gives IllegalArgumentException, a missing
    // file gives FileNotFoundException, and only then is the native open attempted.
    if (StringUtils.isNullOrEmpty(path))
      throw new IllegalArgumentException("File path cannot be null or empty string.");
    File file = new File(path);
    if (!file.exists())
      throw new FileNotFoundException("Could not find file located at: " + path);
    try {
      // The isGeodatabase flag is whatever LocalGDBUtil.matchesHeader returns for the file. Any
      // exception here, checked or not, is wrapped in a RuntimeException.
      this.handle = nativeCreate(path, LocalGDBUtil.matchesHeader(file));
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public void buildPyramid(int levels, boolean skipFirst, ResamplingProcessType resamplingMethod,
      String compressionType) {
    // Does nothing once disposed; resamplingMethod must be non-null because toInt is called on it.
    if (handle != 0)
      this.nativeBuildPyramid(handle, levels, skipFirst, resamplingMethod.toInt(), compressionType);
  }

  public boolean computeStatistics(int method, int skipFactor, double[] skipValues) {
    // Returns false both when the native call reports false and when the source is disposed.
    return handle != 0 ? this.nativeComputeStatistics(handle, method, skipFactor, skipValues) : false;
  }

  public boolean deleteStatistics() {
    return handle != 0 ? this.nativeDeleteStatistics(handle) : false;
  }

  @Override
  public void dispose() {
    if (handle != 0){
      // Setting the handle to 0 right after closing keeps a second dispose from closing the same
      // native handle again.
      this.nativeClose(handle);
      handle = 0;
    }
  }

  @Override
  protected void finalize() throws Throwable {
    super.finalize();
    // Runs after super.finalize; because of the 0 check in dispose, an earlier explicit dispose
    // makes this call do nothing.
    this.dispose();
  }

  public int getBandCount() {
    // -1 is returned only when disposed; getHeight and getWidth use the same rule.
    return handle != 0 ? this.nativeGetBandCount(handle) : -1;
  }

  public String[] getBandNames() {
    return handle != 0 ? this.nativeGetBandNames(handle) : null;
  }

  public String getCompression() {
    if (handle != 0) {
      String compression = this.nativeGetCompressionType(handle);
      return compression != null ? compression : null;
    }
    return null;
  }

  public Envelope getExtent() {
    if (handle != 0) {
      double[] extentRaw = this.nativeGetExtent(handle);
      // Requires exactly four values, passed in order to the Envelope constructor; for example {0,
      // 0, 100, 50} becomes Envelope(0, 0, 100, 50). A null array or any other length gives null.
      return extentRaw != null && extentRaw.length == 4 ? new Envelope(extentRaw[0], extentRaw[1], extentRaw[2],
          extentRaw[3]) : null;
    }
    return null;
  }

  public String getFormat() {
    return handle != 0 ? this.nativeGetFormat(handle) : null;
  }

  public int getHeight() {
    return handle != 0 ? this.nativeGetHeight(handle) : -1;
  }

  @Override
  public long getId() {
    // Returns the raw native handle, so 0 after dispose.
    return handle;
  }

  public String getName() {
    return handle != 0 ? this.nativeGetName(handle) : null;
  }

  public String getPath() {
    return handle != 0 ? this.nativeGetPath(handle) : null;
  }

  public PixelType getPixelType() {
    // The native int code is mapped through PixelType.fromValue.
    return handle != 0 ? PixelType.fromValue(this.nativeGetPixelType(handle)) : null;
  }

  public int getWidth() {
    return handle != 0 ? this.nativeGetWidth(handle) : -1;
  }

  public void project(SpatialReference spatialReference) {
    // A null spatial reference is ignored; otherwise both its numeric ID and its text are handed
    // to the native side.
    if (handle != 0 && spatialReference != null) {
      this.nativeProjectSR(handle, spatialReference.getID(), spatialReference.getText());
    }
  }

  // native methods
  native void nativeBuildPyramid(long handle, int levels, boolean skipFirst, int resamplingMethod,
      String compressionType);

  native void nativeClose(long handle);

  native boolean nativeComputeStatistics(long handle, int method, int skipFactor, double[] skipValues);

  native long nativeCreate(String path, boolean isGeodatabase);

  native boolean nativeDeleteStatistics(long handle);

  native int nativeGetBandCount(long handle);

  native String[] nativeGetBandNames(long handle);

  native String nativeGetCompressionType(long handle);

  native double[] nativeGetExtent(long handle);

  native String nativeGetFormat(long handle);

  native int nativeGetHeight(long handle);

  native String nativeGetName(long handle);

  native String nativeGetPath(long handle);

  native int nativeGetPixelType(long handle);

  native int nativeGetWidth(long handle);

  native void nativeProjectSR(long handle, int srId, String srText);
}
