package com.esri.core.internal.util;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;

public class PannableExtentUtil {

  public static SpatialReference wgs84 = SpatialReference
      .create(SpatialReference.WKID_WGS84);
  // half the width of the world in degrees
  public static double halfWorldDegrees = 180.0;
  // half the width of the world in web mercator units
  public static double webMercatorHalfWidth = 20037508.34;

  static double getWrapWidth(SpatialReference sr) {
    return sr.isAnyWebMercator() ? webMercatorHalfWidth * 2 : sr
        .isWGS84() ? halfWorldDegrees * 2 : sr
        .getPannableExtent() != null ? sr.getPannableExtent().getWidth()
        : 0;
  }

  public static void wrapEnvelope(Envelope env, double top, double bot,
      SpatialReference sr) {
    double wrapWidth = getWrapWidth(sr);
    if (wrapWidth != 0) {
      double verticalWrap = bot * 2;
      double cx = env.getCenterX();
      double cy = env.getCenterY();
      
      //calculate number of times we might need to wrap
      if (cx > bot) {
        double wrapCount = Math.ceil(Math.abs(cx-bot)/verticalWrap);
        cx -= (verticalWrap*wrapCount);
      } else if (cx < top) {
        double wrapCount = Math.ceil(Math.abs(cx-top)/verticalWrap);
        cx += (verticalWrap*wrapCount);
      }
      
      double w = env.getWidth() / 2;
      double h = env.getHeight() / 2;
      env.setCoords(cx - w, cy - h, cx + w, cy + h);
    }
  }

  /**
   * Check if left and right are outside of the pannable extent of sr, in sr's
   * coordinates If sr.getPannableExtent() returns null, this returns false.
   */
  public static boolean isOutsidePannableExtent(double left, double right,
      SpatialReference sr) {
    if (sr != null) {
      Envelope pe = sr.getPannableExtent();
      if (pe != null) {
        return left < pe.getXMin() || right > pe.getXMax();
      }
    }
    return false;
  }

}
