/*
 * Describes one georeferenced image: its source URL, map extent, spatial reference and
 * counterclockwise rotation, plus fields ImageLayer fills in after loading. width and height hold
 * the decoded size, clipWidth and clipHeight the size of the possibly rotated bitmap, and
 * displayExtent the map area that bitmap covers. Equality and hashing use URL, extent, spatial
 * reference, rotation, width and height, so two loaded objects with the same values share one
 * imageCache key.
 */
package com.esri.android.map.ogc;

import android.graphics.Bitmap;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;

class MapImage {
  /** Rotation angle in counter clockwise sense. */
  private float rotation = 0;
  private Envelope extent;
  private SpatialReference spatialReference;
  private String url;
  /**
   * Zero until ImageLayer.loadImage decodes the image; changing width or height while the object
   * is an imageCache key stops lookups from matching it.
   */
  int width, height, clipWidth, clipHeight;
  Bitmap bitmap;
  Envelope displayExtent;
  boolean visible;

  public MapImage(String url, Envelope extent, SpatialReference sp) {
    this.url = url;
    this.extent = extent;
    this.spatialReference = sp;
  }

  public String getUrl() {
    return url;
  }

  public void setRotation(float angle) {
    this.rotation = angle;
  }

  public void setVisible(boolean v) {
    visible = v;
  }

  public boolean isVisible() {
    return visible;
  }

  public Envelope getExtent() {
    return extent;
  }

  public SpatialReference getSpatialReference() {
    return spatialReference;
  }

  public int getWidth() {
    return width;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (getClass() != obj.getClass())
      return false;
    MapImage other = (MapImage) obj;
    if (spatialReference == null) {
      if (other.spatialReference != null)
        return false;
    } else if (!spatialReference.equals(other.spatialReference))
      return false;
    // Comparing bits makes NaN equal to itself and tells 0.0 from -0.0.
    if (Float.floatToIntBits(rotation) != Float.floatToIntBits(other.rotation))
      return false;
    if (url == null) {
      if (other.url != null)
        return false;
    } else if (!url.equals(other.url))
      return false;
    if (extent == null) {
      if (other.extent != null)
        return false;
    } else if (!extent.equals(other.extent))
      return false;
    if (width != other.width)
      return false;
    if (height != other.height)
      return false;
    return true;
  }

  public int getHeight() {
    return height;
  }

  public float getRotation() {
    return rotation;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Null fields hash as 1, consistent with equals treating two nulls as equal.
    result = prime * result + ((url == null) ? 1 : url.hashCode());
    int rotationBits = Float.floatToIntBits(rotation);
    result = prime * result + (rotationBits ^ (rotationBits >> 32));
    result = prime
        * result
        + ((spatialReference == null) ? 1 : spatialReference.hashCode());
    result = prime * result + width;
    result = prime * result + height;
    return prime * result + ((extent == null ? 1 : extent.hashCode()));
  }
}
