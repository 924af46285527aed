package com.esri.core.tasks.na;

import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.internal.util.DeviceFormPage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *Represents a generic directions event.
 */
public class DirectionsEvent {

  private String compressedGeometry;
  private long eta;
  /**
   * Not serialized; getGeometry rebuilds it from compressedGeometry when it is null.
   */
  private transient Geometry geometry = null;
  private List<DirectionsString> directionsStrings = new ArrayList<DirectionsString>();

  void addDirectionsString(String type, String value) {
    // valueOf expects the constant name, such as "DEPART", not the "esriDST..." string. An unknown
    // name throws IllegalArgumentException.
    directionsStrings.add(new DirectionsString(DirectionsStringType.valueOf(type), value));
  }

  /**
   *Get a list of directions strings associated with this event
   *@return a list of directions strings associated with this event
   */
  public List<DirectionsString> getDirectionsStrings() {
    return directionsStrings;
  }

  /**
   *Returns the estimated time of arrival for this event
   *
   *@return the estimated time of arrival for this event
   */
  public Date getEta() {
    // eta is read as milliseconds since the epoch. A new Date is built on each call, so callers
    // cannot change the stored value.
    return new Date(eta);
  }

  /**
   *Returns the geometry object at which this object occurs
   *
   *@return the geometry object at which this object occurs
   */
  public Geometry getGeometry() {
    // Decompressed on first use, then cached.
    if (geometry == null) {
      geometry = DeviceFormPage.decompressGeometry(compressedGeometry);
    }
    return geometry;
  }

  void setEta(long eta) {
    this.eta = eta;
  }

  /**
   * Sets the geometry directly, so getGeometry returns it without using compressedGeometry.
   */
  void setGeometry(byte[] geomBytes) {
    this.geometry = GeometryEngine.geometryFromEsriShape(geomBytes, Geometry.Type.Unknown);
  }

}
