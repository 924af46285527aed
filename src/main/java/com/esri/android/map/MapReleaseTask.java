/*
 * Tears down a map surface's native map and its layers, and does the work only once because of the
 * busy flag. It clears the map handle, cancels any pending web map load, shuts down the task
 * pools, pauses the surface with the old handle, recycles the layers and finally frees the native
 * map.
 */
package com.esri.android.map;

import android.util.Log;

import java.util.Iterator;

class MapReleaseTask
  implements Runnable
{
  final MapSurface surface;

  MapReleaseTask(MapSurface surface)
  {
    this.surface = surface;
  }

  public void run()
  {
    this.surface.spatialRefState.set(0);
    // Only the first run releases the map.
    if (this.surface.busy.compareAndSet(false, true))
    {
      synchronized (this)
      {
        long handle = this.surface.mapHandle;
        this.surface.mapHandle = 0L;
        if (this.surface.weakRef != null)
          try
          {
            WebMapLoadTask loadTask = this.surface.weakRef.get();
            if (loadTask != null)
              loadTask.cancel(true);
            this.surface.weakRef = null;
          }
          catch (NullPointerException e)
          {
            // reference cleared concurrently
          }
        this.surface.taskRunner.shutdownPools();
        try
        {
          this.surface.applyPause(true, handle);
        }
        catch (Exception e)
        {
          Log.w("ArcGIS", "Can not release the context.", e);
        }
        try
        {
          Iterator iterator = this.surface.layers.iterator();
          while (iterator.hasNext())
            ((Layer)iterator.next()).recycle();
        }
        catch (Exception e)
        {
          Log.w("ArcGIS", "Can not release layers.", e);
        }
        finally
        {
          // Pause and recycle failures are only logged, so the later steps still run, and the
          // layer list is emptied even when recycling throws.
          this.surface.layers.clear();
        }
        if (handle != 0L)
          this.surface.nativeMapRelease(handle);
      }
    }
  }
}
