package com.esri.android.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One tile slot. state is -1 before the first reset, 0 while pending, and 1 once loaded.
 */
class MapSurface$Tile
{
  private static final BitmapFactory.Options DECODE_OPTIONS = new BitmapFactory.Options();
  AtomicBoolean loading = new AtomicBoolean(false);
  Bitmap bitmap;
  CountDownLatch latch = null;
  short state = -1;
  float offsetX = 0.0F;
  float offsetY = 0.0F;
  int width = 0;
  int height = 0;

  MapSurface$Tile()
  {
    // The options are static, so every new tile sets the same shared flag again.
    DECODE_OPTIONS.inPurgeable = true;
  }

  void reset(float offsetX, float offsetY, int width, int height)
  {
    this.offsetX = offsetX;
    this.offsetY = offsetY;
    this.width = width;
    this.height = height;
    this.state = 0;
    // Each reset gets a fresh single-count latch, so waits on an older latch stay separate.
    this.latch = new CountDownLatch(1);
  }

  public boolean isLoaded()
  {
    return this.state == 1;
  }

  public Bitmap getBitmap()
  {
    return this.bitmap;
  }
}
