package com.esri.android.map;

import com.esri.core.internal.io.handler.ServiceRequest;

import java.util.Map;

/**
 * Fetches a URL with no extra headers and hands the bytes or the failure to target.
 */
class MapSurface$Downloader
  implements Runnable
{
  final MapSurface surface;
  private MapSurface target;
  private String url;

  public MapSurface$Downloader(MapSurface surface, MapSurface target, String url)
  {
    this.surface = surface;
    this.target = target;
    this.url = url;
  }

  public void run()
  {
    try
    {
      byte[] data = ServiceRequest.fetchBytes(this.url, (Map)null);
      this.target.setResource(this.url, data);
      return;
    }
    catch (Exception e)
    {
      // Any exception, including one from setResource, is reported as a resource error.
      this.target.reportResourceError(this.url);
    }
  }
}
