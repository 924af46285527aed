package com.esri.core.io;

import com.esri.core.internal.io.handler.HttpRequestHelper;

/**
 * The http request handler.
 *
 */
public class HttpRequestHandler {

  private static HttpRequestHandler instance;

  HttpRequestListener httpRequestListener;

  private HttpRequestHandler() {

  }

  /**
   * Gets the single instance of HttpRequestHandler.
   *
   * @return single instance of HttpRequestHandler
   */
  public static HttpRequestHandler getInstance() {
    if (instance == null)
      instance = new HttpRequestHandler();
    return instance;
  }

  /**
   * Gets the http request listener.
   *
   * @return the http request listener
   */
  public HttpRequestListener getHttpRequestListener() {
    return httpRequestListener;
  }

  /**
   * Sets additional User-Agent info.
   *
   * @param info
   *          the new additional User-Agent info
   */
  public void setAdditionalUserAgentInfo(String info) {
    HttpRequestHelper.setApplicationName(info);
  }

  /**
   * Sets the http request listener.
   *
   * @param httpRequestListener
   *          the new http request listener
   */
  public void setHttpRequestListener(HttpRequestListener httpRequestListener) {
    this.httpRequestListener = httpRequestListener;
  }

}
