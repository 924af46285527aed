/*
 * Checked exception for unsupported operations, carrying a code whose text comes from getMSG. Only
 * the spatial-reference code has its own text, and any other code falls back to "Undefined error".
 */
package com.esri.core.io;

public class EsriUnsupportedException extends Exception implements EsriErrorCode {

  private static final long serialVersionUID = 1L;

  public static final int SPATIAL_REFERENCE_NOT_SUPPORTED = -10001;

  /**
   * Left at -1 by the cause-only constructor, which never assigns it.
   */
  private int code = -1;

  public EsriUnsupportedException(int code) {
    super(getMSG(code));
    this.code = code;
  }

  public EsriUnsupportedException(int code, String message) {
    super(message);
    this.code = code;
  }

  public EsriUnsupportedException(int code, String message, Throwable cause) {
    super(message, cause);
    this.code = code;
  }

  public EsriUnsupportedException(Throwable cause) {
    super(cause);
  }

  public static String getMSG(int code) {
    String msg = "Undefined error";

    switch (code) {
    case SPATIAL_REFERENCE_NOT_SUPPORTED:
      msg = "The spatial reference is not supported.";
      break;
    }

    return msg;
  }

  @Override
  public int getCode() {
    return code;
  }

  @Override
  public String getDescription() {
    return getMessage();
  }

}
