/*
 * Draws a set of georeferenced images, each fetched from a URL, as one dynamic map layer. addImage
 * sets the layer's spatial reference and full extent from the first image, then loads each image
 * that has a URL on the pool executor. loadImage decodes the image, pre-rotates it when needed and
 * stores the bitmap in imageCache keyed by its MapImage. getImage runs for each draw: it clears a
 * shared buffer for the layer's size, copies the visible part of every cached image in the display
 * spatial reference onto it and returns PNG bytes. imageCache is a synchronized map and is also
 * locked while iterated, because loading runs on other threads.
 */
package com.esri.android.map.ogc;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.esri.android.map.DynamicLayer;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.io.handler.ServiceRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ImageLayer extends DynamicLayer {
  /**
   * Static, so every ImageLayer shares one buffer bitmap per "widthxheight" key; access is guarded
   * by locking this map.
   */
  static final Map<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();

  /**
   * Set only after the first image initialized the layer without error; a failed attempt leaves it
   * false, so the next addImage tries again.
   */
  private boolean initialized = false;
  List<MapImage> images = null;
  /**
   * LinkedHashMap keeps insertion order, so images loaded earlier are drawn first and later ones
   * on top of them.
   */
  final Map<MapImage, Bitmap> imageCache = Collections
      .synchronizedMap(new LinkedHashMap<MapImage, Bitmap>());
  Bitmap buffer = null;

  public ImageLayer() {
    super(null);
  }

  /**
   * Maps extent into pixels of a width x height raster covering screenEnv, flipping y because
   * pixel rows grow downward. Example: screenEnv x 0..100, y 0..100, raster 200x200, extent x
   * 25..50, y 60..90 gives left 50, right 100, top 20, bottom 80.
   */
  private Rect toScreenRect(Envelope extent, Envelope screenEnv, int width,
      int height) {
    int left = (int) Math.round((extent.getXMin() - screenEnv.getXMin())
        / screenEnv.getWidth() * width);
    int right = (int) Math.round((extent.getXMax() - screenEnv.getXMin())
        / screenEnv.getWidth() * width);
    int top = (int) Math.round((screenEnv.getYMax() - extent.getYMax())
        / screenEnv.getHeight() * height);
    int bottom = height
        - (int) Math.round((extent.getYMin() - screenEnv.getYMin())
            / screenEnv.getHeight() * height);
    return new Rect(left, top, right, bottom);
  }

  /**
   * Method to add an Image to the ImageLayer.
   * 
   * @param image
   *          An Image to be added to the ImageLayer.
   */
  public void addImage(final MapImage image) {
    // initialise the layer with the image
    if (!initialized) {
      try {
        setDefaultSpatialReference(image.getSpatialReference());
        setFullExtent(image.getExtent());
        // override the supported SR of the layer to that of the image
        this.supportedSRs = new SpatialReference[] { image
            .getSpatialReference() };
        this.initLayer();
        initialized = true;
      } catch (Exception ex) {
        Log.w("ArcGIS", "Fails to initialize image layer!");
      }
    }
    // Images without a URL only take part in the initialization above and are never drawn.
    if (image.getUrl() != null) {
      if (images == null) {
        images = new ArrayList<MapImage>();
      }
      images.add(image);
      // Until loadImage finishes, the image is absent from imageCache, so getImage skips it.
      getPoolExecutor().submit(new Runnable() {
        public void run() {
          loadImage(image);
        }
      });
    }
  }

  void loadImage(MapImage image) {
    try {
      byte[] bytes = ServiceRequest.fetchBytes(image.getUrl(),
          (Map<String, String>) null);
      Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
      if (bitmap != null) {
        // width and height feed MapImage.equals and hashCode, so they are set before the image
        // becomes a key in imageCache.
        image.height = bitmap.getHeight();
        image.width = bitmap.getWidth();
        if (image.getRotation() != 0f) {
          Matrix m = new Matrix();
          // Negative angle because the bitmap's y axis points down, while the counterclockwise
          // rotation is applied to the map extent below with y up. The rotated bounds size the new
          // bitmap, e.g. a 100x50 image turned 90 degrees needs 50x100.
          m.setRotate(-image.getRotation(), image.getWidth() * 0.5f,
              image.getHeight() * 0.5f);
          RectF rotatedBound = new RectF(0, 0, image.getWidth(),
              image.getHeight());
          m.mapRect(rotatedBound);
          image.clipWidth = Math.round(rotatedBound.width());
          image.clipHeight = Math.round(rotatedBound.height());

          // draw the rotated bitmap
          Bitmap rotatedBitmap = Bitmap.createBitmap(image.clipWidth,
              image.clipHeight, Bitmap.Config.ARGB_8888);
          Canvas canvas = new Canvas(rotatedBitmap);
          m.reset();
          // Rotation is applied first, then the shift by the bounds' left and top moves the
          // rotated picture into the bitmap's positive quadrant.
          m.setTranslate(-rotatedBound.left, -rotatedBound.top);
          m.preRotate(-image.getRotation(), image.getWidth() * 0.5f,
              image.getHeight() * 0.5f);
          canvas.drawBitmap(bitmap, m, null);

          // rotate image using the extent
          Envelope imageExtent = image.getExtent();
          RectF imageExtentRect = new RectF((float) imageExtent.getXMin(),
              (float) imageExtent.getYMin(), (float) imageExtent.getXMax(),
              (float) imageExtent.getYMax());
          m.reset();
          m.setRotate(image.getRotation(), (float) imageExtent.getCenterX(),
              (float) imageExtent.getCenterY());
          m.mapRect(imageExtentRect);
          // The axis-aligned box around the rotated extent matches the enlarged rotated bitmap,
          // which getImage clips against this envelope.
          image.displayExtent = new Envelope(imageExtentRect.left,
              imageExtentRect.top, imageExtentRect.right,
              imageExtentRect.bottom);

          // store the rotated Bitmap into the imageCache Map
          imageCache.put(image, rotatedBitmap);

          // recycle the input bitmap
          bitmap.recycle();
        } else {
          image.clipWidth = image.width;
          image.clipHeight = image.height;
          image.displayExtent = image.getExtent();
          imageCache.put(image, bitmap);
        }
      } else {
        // Sends an undecodable payload to the same warning as a failed fetch; the image then never
        // enters imageCache.
        throw new Exception("the image data could not be decoded.");
      }
    } catch (Exception ex) {
      Log.w("ArcGIS", "Fails to fetch the image!", ex);
    }
  }

  /**
   * Method to remove an Image from the ImageLayer.
   * 
   * @param image
   *          An Image to be removed from the ImageLayer.
   */
  public void removeImage(MapImage image) {
    // Removes only the bitmap, not the entry in images; matching uses MapImage.equals, so the
    // argument needs the width and height that loadImage stored.
    imageCache.remove(image);
  }

  public MapImage[] getImages() {
    // Returns null rather than an empty array; only images whose bitmaps finished loading appear.
    if (imageCache == null || imageCache.size() <= 0)
      return null;
    return imageCache.keySet().toArray(new MapImage[0]);
  }

  /**
   * Method to clear all the Images from the ImageLayer.
   */
  public void clearImages() {
    imageCache.clear();
  }

  @Override
  protected byte[] getImage(int width, int height, Envelope screenEnv)
      throws IOException {
    byte[] stream = null;
    if (imageCache != null) {
      Bitmap bitmap = null;
      // The buffer takes the layer's own size; width and height only scale the destination
      // rectangles.
      String key = "" + this.getWidth() + "x" + this.getHeight();
      // Thread.interrupted also clears the interrupt flag; each such check abandons the draw and
      // returns null.
      if (Thread.interrupted()) {
        return stream;
      }
      Canvas canvas;
      synchronized (bitmapCache) {
        if (Thread.interrupted()) {
          return stream;
        } else {
          bitmap = bitmapCache.get(key);
          if (bitmap == null) {
            // A new size allocates a buffer that stays in bitmapCache for later draws of that
            // size.
            buffer = Bitmap.createBitmap(this.getWidth(), this.getHeight(),
                Bitmap.Config.ARGB_8888);
            bitmapCache.put(key, buffer);
          } else {
            buffer = bitmap;
          }
          canvas = new Canvas(buffer);
        }
      }
      // Locking the buffer keeps another draw sharing it from painting until this one has
      // compressed it.
      synchronized (buffer) {
        if (Thread.interrupted()) {
          return stream;
        } else {
          // CLEAR wipes the reused buffer so pixels of the previous draw do not remain.
          canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
          synchronized (imageCache) {
            for (Map.Entry<MapImage, Bitmap> entry : imageCache.entrySet()) {
              MapImage image = entry.getKey();
              Bitmap imageBitmap = entry.getValue();
              SpatialReference displaySR = getSpatialReference();
              // Images in another spatial reference are skipped, not projected.
              if ((image.getSpatialReference().getLatestID() == displaySR
                  .getLatestID())) {
                Envelope srcEnv = image.displayExtent;
                // Copied because intersect narrows the envelope it is called on, which must not be
                // displayExtent.
                Envelope intersect = (Envelope) srcEnv.copy();
                if (intersect.intersect(screenEnv)) {
                  // get the source and destination rects
                  Rect srcRect = toScreenRect(intersect, srcEnv,
                      imageBitmap.getWidth(), imageBitmap.getHeight());
                  Rect destRect = toScreenRect(intersect, screenEnv, width,
                      height);
                  // draw bitmap clip
                  canvas.drawBitmap(imageBitmap, srcRect, destRect, null);
                }
              }
            }
          }
        }
        if (Thread.interrupted()) {
          return stream;
        } else {
          ByteArrayOutputStream baos = new ByteArrayOutputStream();
          // PNG is lossless, so the quality 100 has no effect; if compression fails, null is
          // returned.
          if (buffer.compress(Bitmap.CompressFormat.PNG, 100, baos)) {
            stream = baos.toByteArray();
            baos.close();
          }
        }
      }
    }
    return stream;
  }

  /**
   * Images carry their own URLs, so a layer URL is ignored.
   */
  @Override
  protected void setUrl(String url) {
    return;
  }

}
