package com.esri.core.io;

import org.apache.http.HttpRequest;
import org.apache.http.protocol.HttpContext;

/**
 * The HTTP request listener interface.
 *
 */
public interface HttpRequestListener {

  /**
   * Receives an intercepted HTTP request.
   *
   * @param request
   *          the request
   * @param context
   *          the context
   */
  public void onRequestInterception(HttpRequest request, HttpContext context);
}
